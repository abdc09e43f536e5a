package app.ui;

import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.lang.UProperty;

/**
 * The joining group of each code point, as ByteTableReader reads it: two byte tables, one for the
 * basic plane and one above it, with their [start, limit) code points in offsets[4..5] and
 * offsets[6..7]. The code doesn't give this class; its values come from icu4j's data.
 */
public final class ByteTables {
    public static final ByteTables shared = new ByteTables();

    public final int[] offsets = new int[8];
    public final byte[] lowTable;
    public final byte[] highTable;

    ByteTables() {
        this.lowTable = range(0, 0x10000, 4);
        this.highTable = range(0x10000, 0x110000, 6);
    }

    /** The table over the code points of [from, to) that have a joining group; sets its bounds at offsets[slot] and [slot + 1]. */
    private byte[] range(int from, int to, int slot) {
        int start = -1, limit = -1;
        for (int c = from; c < to; c++) {
            if (UCharacter.getIntPropertyValue(c, UProperty.JOINING_GROUP) != 0) {
                if (start < 0) start = c;
                limit = c + 1;
            }
        }
        if (start < 0) {
            start = limit = from;
        }
        this.offsets[slot] = start;
        this.offsets[slot + 1] = limit;
        byte[] table = new byte[limit - start];
        for (int c = start; c < limit; c++) {
            table[c - start] = (byte) UCharacter.getIntPropertyValue(c, UProperty.JOINING_GROUP);
        }
        return table;
    }
}
