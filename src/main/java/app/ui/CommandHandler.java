/*
 * Base type for handlers that act on a given BattleScreen2.
 */
package app.ui;

public abstract class CommandHandler {
   public abstract void handle(BattleScreen2 screen);
}
