package app.ui;

/**
 * The status part of ItemUpdatePacket: an item's expiry in epoch seconds, a second value the
 * client keeps but does not read, and whether the status runs out at all.
 */
public final class Buffer2 {
    public final int expiresAt;
    public final int value;
    public final boolean timed;

    public Buffer2(int expiresAt, int value, boolean timed) {
        this.expiresAt = expiresAt;
        this.value = value;
        this.timed = timed;
    }
}
