package app.ui;

/**
 * GameClient's record of the player's last answer to the server: every action packet
 * (sendPacket, sendPacketBytes) resets its timer first. The code doesn't give this class's own
 * behaviour (nothing reads the timer); the timer keeps the time of its last reset.
 */
public final class PacketQueue {
    public final Timer timer = new Timer();

    public static final class Timer {
        /** System time in ms of the last reset; 0 before the first. */
        public long resetAt;

        public void reset() {
            this.resetAt = System.currentTimeMillis();
        }
    }
}
