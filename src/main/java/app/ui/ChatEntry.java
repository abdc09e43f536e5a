package app.ui;

/**
 * One battle team preset of ChatLog: its index and the six card keys it holds. The code doesn't
 * give this class's own behaviour; a preset is valid once it holds a card.
 */
public final class ChatEntry implements Tagged {
    /** The code gives no preset count; plainest value: one per team slot of the board (6). */
    public static final int MAX = 6;

    public final byte index;
    public final CacheKey2[] entries = new CacheKey2[6];

    public ChatEntry(byte index) {
        this.index = index;
    }

    @Override
    public int depth() {
        return this.index;
    }

    public boolean isValid() {
        for (CacheKey2 key : this.entries) {
            if (key != null) {
                return true;
            }
        }
        return false;
    }

    /** The number of presets a player has: the count it is handed, at most MAX. */
    public static int sizeOf(int count) {
        return Math.min(count, MAX);
    }
}
