package app.ui;

/**
 * One row of Connection's level combo: the level RequestTask sends. The code doesn't give this
 * class; its plainest form from that reader.
 */
public final class LevelEntry {
    public final byte level;

    public LevelEntry(byte level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return String.valueOf(this.level);
    }
}
