package app.ui;

public final class DeferredRequest implements Runnable {
    public final byte code;
    public final String message;
    public final HudScreen owner;

    /**
     * Opens a localized input panel unless one is already open.
     */
    public DeferredRequest(HudScreen owner, byte code, String text) {
        this.owner = owner;
        this.code = code;
        this.message = text;
    }

    @Override
    public final void run() {
        // With an input already open, the request is answered at once (as ConnectTask6 does).
        if (this.owner.chatInput != null) {
            GameGlobals.versionInfo.sendPacket(this.code, ColorTier.ULTRA.code);
        } else {
            this.owner.chatInput = new LocalizedLabel(this.owner, this.code, this.message);
            this.owner.addChild(this.owner.chatInput);
        }
    }
}
