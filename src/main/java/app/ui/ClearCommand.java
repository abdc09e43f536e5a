package app.ui;

/** Command {@code /clear}: empties the chat history, as a channel change does, and the chat box. */
public final class ClearCommand extends Option {
    public ClearCommand() {
        super("/clear");
    }

    @Override
    public final void apply(String[] args) {
        ChatHistory history = ChatHistory.INSTANCE;
        synchronized (history.history) {
            history.history.clear();
        }
        HudScreen hud = HudScreen.instance;
        if (hud != null) {
            hud.chatPanel.messages.clear();
            hud.chatPanel.refresh();
        }
    }
}
