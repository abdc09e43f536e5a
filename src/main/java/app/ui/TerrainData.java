package app.ui;

import com.badlogic.gdx.utils.ByteArray;

import java.nio.ByteBuffer;

// Per-level type and flag tables, loaded from a packed resource.
public final class TerrainData {
    public final byte[] types = new byte[4];   // type id per index
    public final byte[] flags = new byte[4];   // flag per index
    public final byte[] recordValues;
    public final byte[] recordKeys;
    public final Context session;
    public final int level;
    /** PageStrip's names for the records: the page each one points at (its key) and the value its message shows. */
    public final byte[] offsets;
    public final byte[] heights;

    public TerrainData(Context q, int level) {
        // Out-of-range levels fall back to level 1, so the section read below is always one of
        // 63..68.
        if (level < 1 || level > 6) level = 1;
        this.session = q; this.level = level;
        ByteBuffer buf = new Loader(q.resources().findFile("/a/1/3/1")).readEntry(level+62).getBuffer();
        // Reads four type bytes, then four flag bytes; the record list starts right after them.
        buf.get(types); buf.get(flags);

        // 4-byte records while the marker byte is 1: key, value, one skipped byte
        ByteArray fx = new ByteArray(); ByteArray rx = new ByteArray();
        // Stops at the first marker other than 1 or when fewer than four bytes remain, so a
        // truncated trailing record is never read.
        while (buf.remaining() > 3 && buf.get() == 1) {
            rx.add(buf.get()); fx.add(buf.get()); buf.get();
        }
        recordValues = fx.toArray(); recordKeys = rx.toArray();
        offsets = recordKeys; heights = recordValues;
    }

    public final byte typeAt(int c) {
        // Any index outside 0..3 reads entry 3 instead of throwing.
        if (c < 0 || c >= types.length) c = 3;
        return types[c];
    }
    public final byte flagAt(int c) {
        if (c < 0 || c >= flags.length) c = 3;
        return flags[c];
    }
    // Maps the type id at c to a category; types 0 and 5 depend on dir.
    public final int classify(int c, byte dir) {
        return switch (typeAt(c)) {
            case 1 -> 3;
            case 2 -> 4;
            case 4 -> 5;
            case 0, 5 -> (dir==0 ? 2 : 1);
            default -> 0;
        };
    }
    /**
     * Unlike typeAt, an out-of-range index yields an empty string rather than entry 3.
     */
    public final String typeName(byte c, String fallback) {
        if (c < 0 || c >= types.length) return "";
        byte t = types[c];
        if (t == 0 || t == 5) return fallback;
        return Strings2.get((byte) 2, TextGroups.tileTypes, 198, t, Strings2.defaults);
    }
}
