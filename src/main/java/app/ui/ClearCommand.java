package app.ui;

/** Command {@code /clear}: empties the chat history, as a channel change does. */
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
    }
}
