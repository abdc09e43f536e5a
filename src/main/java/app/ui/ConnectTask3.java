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
        // Only one chat input may exist; while one is open, the dialog is answered as replaced (as
        // HudScreen.showChatBubble and ConnectTask6 do).
        if (owner.chatInput != null) {
            GameGlobals.versionInfo.sendPacket(code, ColorTier.ULTRA.code);
            return;
        }

        owner.chatInput = new LabeledItem(owner, code, message);
        owner.addChild(owner.chatInput);
    }
}
