package app.ui;

/**
 * An instruction that gives each unit named by key a new HP: keys[i] goes with values[i]. The
 * side is the one whose units it looks at; a key it does not name gets -1 (no change).
 */
public abstract class Pattern2 extends Effect {
    public final byte side;
    public final CacheKey2[] keys;
    public final short[] values;

    public Pattern2(byte side, CacheKey2[] keys, short[] values) {
        this.side = side;
        this.keys = keys;
        this.values = values;
    }

    public final boolean affects(CacheKey2 key) {
        return indexOf(key) >= 0;
    }

    public final short healthFor(CacheKey2 key) {
        int index = indexOf(key);
        return index < 0 ? -1 : this.values[index];
    }

    private int indexOf(CacheKey2 key) {
        for (int i = 0; i < this.keys.length; i++) {
            if (this.keys[i].equals(key)) return i;
        }
        return -1;
    }
}
