/*
 * Queues one system-channel dialogue line naming the target, with the text id addCost gives for
 * key 872 and that target; no unit state changes.
 */
package app.ui;

public final class Opcode25Effect extends Effect implements ActionHandler3 {
   @Override
   public final void apply(Unit source, Unit target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, BattleScreen2 screen, ActionContext context) {
      ServerMessages channel = ServerMessages.SYSTEM;
      int category = 14;
      int textId = screen.battle.addCost(872, target);
      String[] args;
      (args = new String[1])[0] = target.getDisplayName();
      screen.queueDialogue(Text.format((byte)2, channel, category, textId, args), "", null);
   }

   @Override
   public final byte priority() {
      // Fixed layer 37 for this effect.
      return 37;
   }
}
