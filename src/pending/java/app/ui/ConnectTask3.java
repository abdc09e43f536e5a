package app.ui;

public final class ConnectTask3 implements Runnable {
    public final HudScreen owner;
    public final byte code;
    public final String message;

    public ConnectTask3(HudScreen owner, byte code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        // Only one chat input may exist; while one is open, a notice is shown instead.
        if (owner.chatInput != null) {
            GameGlobals.versionInfo.showMessage(code, MessageCatalog.shared.notice);
            return;
        }

        owner.chatInput = new LabeledItem(owner, code, message);
        owner.showPanel(owner.chatInput);
    }
}
