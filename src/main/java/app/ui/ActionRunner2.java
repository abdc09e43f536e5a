/*
 * Command handler that ignores the battle screen it is given and applies the stored packet's
 * state.
 */
package app.ui;

public final class ActionRunner2
  extends CommandHandler
{
  public final StateSyncPacket target;
  
  public ActionRunner2(StateSyncPacket j)
  {
    this.target = j;
  }
  
  public final void handle(BattleScreen2 mode)
  {
    this.target.applyState();
  }
}
