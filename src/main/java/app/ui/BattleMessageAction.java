/*
 * A message-phase action that reports finished at once. Its start sends the text as a
 * battle-channel system message, doing nothing when GameGlobals.versionInfo is null.
 */
package app.ui;

public final class BattleMessageAction extends Action2 {

    public final String message;

    public BattleMessageAction(String s) {
        this.message = s;
    }

    @Override
    public final Kind3 getPhase() {
        return Kind3.MESSAGE;
    }

    @Override
    public final boolean isFinished() {
        return true;
    }

    @Override
    public final void start() {
        GameClient client = GameGlobals.versionInfo;
        if (client != null) {
            client.sendSystemMessage(this.message, Channels.BATTLE);
        }
    }
}
