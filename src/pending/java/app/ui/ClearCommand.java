package app.ui;

/** Command {@code /clear}: empties the chat history and the chat panel that shows it. */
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
        HudScreen hud;
        if ((hud = HudScreen.instance) != null && hud.chatPanel != null) {
            hud.chatPanel.refresh();
        }
    }
}
