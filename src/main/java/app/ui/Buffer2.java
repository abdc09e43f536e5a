package app.ui;

/**
 * The status part of ItemUpdatePacket: an item's expiry in epoch seconds, a second value the
 * client keeps but does not read, and whether the status never runs out (InventoryFrame).
 */
public final class Buffer2 {
    public final int endSeconds;
    public final int value;
    public final boolean permanent;
    // GameClient's names: a status that runs out is timed, and ends at expiresAt.
    public final boolean timed;
    public final int expiresAt;

    public Buffer2(int endSeconds, int value, boolean permanent) {
        this.endSeconds = endSeconds;
        this.value = value;
        this.permanent = permanent;
        this.timed = !permanent;
        this.expiresAt = endSeconds;
    }
}
