package app.ui;

/**
 * Frees a slot on the rental window and then closes the HUD's rental window.
 */
public final class ReleaseTask2 implements Runnable {
    public final byte slot;
    public final HudScreen holder;
    public final RentalWindow owner;

    public ReleaseTask2(RentalWindow owner, byte slot, HudScreen holder) {
        this.owner = owner;
        this.slot = slot;
        this.holder = holder;
    }

    @Override
    public final void run() {
        GameGlobals.versionInfo.sendPacketBytes(this.slot, owner.slotIndexes);
        HudScreen holder = this.holder;
        // Only closes a popup if one is open, and clears the field so the same popup is never
        // closed twice.
        if (holder.rentalWindow != null) {
            holder.rentalWindow.close();
            this.holder.rentalWindow = null;
        }
    }
}
