/*
 * Defines seven channel formats and maps a byte code back to its format; each format has an index,
 * a byte code, signed and normalized flags and two tables of short ids. The static block builds
 * every instance, stores them in VALUES in index order and registers each in BY_CODE under its
 * code. Class initialization finishes that block before fromCode can read the map.
 */
package app.ui;

import java.util.stream.Stream;

public final class ChannelFormat {
    public static final IntMap BY_CODE;
    public static final ChannelFormat VARIANT_ZERO;
    public static final ChannelFormat VARIANT_ONE;
    public static final ChannelFormat VARIANT_TWO;
    public static final ChannelFormat VARIANT_FOUR;
    public static final ChannelFormat VARIANT_SIX;
    public static final ChannelFormat[] VALUES;
    public final int index;
    public final byte code;
    public final boolean signed;
    public final boolean normalized;
    /** LevelLoader2's flag for formats whose composites hold children to flag; the code doesn't say which flag it is: taken as normalized (a guess). */
    public final boolean container;
    public final short[] primaryIds;
    public final short[] secondaryIds;

    static {
        ChannelFormat zero = new ChannelFormat(0, (byte) 0, true, false,
                new short[]{297, 476, 1168, 1115, 1117},
                new short[]{310, 412, 1149, 1128, 1128});
        VARIANT_ZERO = zero;
        ChannelFormat one = new ChannelFormat(1, (byte) 1, false, false,
                new short[]{298, 474, 1128, 1116, 1116},
                new short[]{311, 353, 1148, 1127, 1129});
        VARIANT_ONE = one;
        ChannelFormat two = new ChannelFormat(2, (byte) 2, false, true,
                new short[]{297, 476, 1130, 1115, 1117},
                new short[]{310, 412, 1149, 1128, 1128});
        VARIANT_TWO = two;
        // Formats three and five have no named constant, so only VALUES and fromCode reach them.
        ChannelFormat three = new ChannelFormat(3, (byte) 3, false, true,
                new short[]{297, 476, 1130, 1115, 1117},
                new short[]{310, 412, 1149, 1128, 1128});
        ChannelFormat four = new ChannelFormat(4, (byte) 4, true, false,
                new short[]{297, 476, 1130, 1115, 1117},
                new short[]{310, 412, 1149, 1128, 1128});
        VARIANT_FOUR = four;
        ChannelFormat five = new ChannelFormat(5, (byte) 5, false, true,
                new short[]{297, 476, 1130, 1115, 1117},
                new short[]{310, 412, 1149, 1128, 1128});
        // The seventh format keeps index 6 but takes code 100, so BY_CODE holds codes 0 through 5
        // and 100, and a lookup of code 6 finds no format.
        ChannelFormat six = new ChannelFormat(6, (byte) 100, false, false,
                new short[]{341, 474, 1128, 1116, 1116},
                new short[]{311, 353, 1148, 1127, 1129});
        VARIANT_SIX = six;
        VALUES = new ChannelFormat[]{zero, one, two, three, four, five, six};
        BY_CODE = new IntMap();
        // Each format is keyed by its code, not its index, which is why index and code can differ.
        Stream.of((ChannelFormat[]) VALUES.clone()).forEach(format -> BY_CODE.put(format.code, format));
    }

    public ChannelFormat(int index, byte code, boolean signed, boolean normalized, short[] primaryIds, short[] secondaryIds) {
        this.index = index;
        this.code = code;
        this.signed = signed;
        this.normalized = normalized;
        this.container = normalized;
        this.primaryIds = primaryIds;
        this.secondaryIds = secondaryIds;
    }

    public static ChannelFormat fromCode(byte code) {
        ChannelFormat found = (ChannelFormat) BY_CODE.get(code);
        // An unknown code is handed to Lookups.require with the class and the code, never returned as
        // a bare null.
        return Lookups.require(found, ChannelFormat.class, code);
    }

    public byte getCode() {
        return this.code;
    }

    public boolean isSigned() {
        return this.signed;
    }

    public boolean isNormalized() {
        return this.normalized;
    }

    /**
     * An index outside the table falls back to the first entry instead of throwing: on
     * VARIANT_ZERO, index 2 gives 1168, while index 9 or -1 gives 297.
     */
    public short getPrimaryId(byte index) {
        return index >= 0 && index < this.primaryIds.length ? this.primaryIds[index] : this.primaryIds[0];
    }
}
