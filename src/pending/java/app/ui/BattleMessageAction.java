package app.ui;

/**
 * Task that shows a system message in battle mode.
 */
public final class BattleMessageAction extends Task {

    public final String message;

    public BattleMessageAction(String s) {
        this.message = s;
    }

    @Override
    public final MenuState getPhase() {
        return MenuState.MESSAGE;
    }

    @Override
    public final boolean isTimedOut() {
        // Always timed out, so it never waits.
        return true;
    }

    @Override
    public final void applyToState() {
        GameClient client = GameGlobals.versionInfo;
        // Without a client the message is dropped silently.
        if (client != null) {
            client.sendSystemMessage(this.message, Channels.BATTLE);
        }
    }
}
