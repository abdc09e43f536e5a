/*
 * Queues a dialogue line on the battle screen, built from textId and the unit's name, together
 * with a label and a callback.
 */
package app.ui;

public abstract class Dispatch {
   public static void sendWithLabel(Unit unit, int textId, BattleScreen2 screen, String label, Runnable callback) {
      screen.queueDialogue(Text.formatName(textId, unit.getName()), label, callback);
   }
}
