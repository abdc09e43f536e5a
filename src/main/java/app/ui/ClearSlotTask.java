package app.ui;

/**
 * The rental window's stop button: sends the slot with a zero value and disposes the HUD's rental
 * window, if any.
 */
public final class ClearSlotTask implements Runnable {

    public final byte slot;
    public final HudScreen owner;

    public ClearSlotTask(final byte slot, final HudScreen owner) {
        this.slot = slot;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // A zero value is sent for the slot before the overlay goes away, whether or not an
        // overlay exists.
        GameGlobals.versionInfo.sendPacket(this.slot, (byte)0);
        final Widget3
        widget;
        if ((widget = this.owner.rentalWindow) != null) {
            widget.dispose();
            // The field is cleared after dispose, so a second run does not dispose the same widget
            // twice.
            this.owner.rentalWindow = null;
        }
    }
}
