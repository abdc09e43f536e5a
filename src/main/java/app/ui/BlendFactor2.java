/*
 * Defines a fixed set of four constants, each pairing an index equal to its position in VALUES
 * with a byte code. It also defines BY_CODE, a map from each code to its constant. The static
 * block creates the constants, then fills VALUES, then registers each constant in BY_CODE.
 */
package app.ui;

public final class BlendFactor2 {
    public static final BlendFactor2 NONE;
    public static final BlendFactor2 ZERO;
    public static final BlendFactor2 ONE;
    public static final BlendFactor2 SRC_ALPHA;
    public static final IntMap BY_CODE;
    public static final BlendFactor2[] VALUES;
    public final int index;
    public final byte code;

    public BlendFactor2(final int i, final byte c)
    {
        index = i;
        code = c;
    }

    static
    {
        // NONE takes code -1, so BY_CODE ends up keyed by -1, 0, 1 and 2, and index stays distinct
        // from code.
        NONE = new BlendFactor2(0, (byte)-1);
        ZERO = new BlendFactor2(1, (byte)0);
        ONE = new BlendFactor2(2, (byte)1);
        SRC_ALPHA = new BlendFactor2(3, (byte)2);
        VALUES = new BlendFactor2[] { BlendFactor2.NONE, BlendFactor2.ZERO, BlendFactor2.ONE, BlendFactor2.SRC_ALPHA };
        // VALUES must be assigned before this clone, and BY_CODE before the loop's put calls.
        final BlendFactor2[] values = (BlendFactor2[])BlendFactor2.VALUES.clone();
        BY_CODE = new IntMap();
        final int n = values.length;
        for (int i = 0; i < n; ++i) {
            final BlendFactor2 mode = values[i];
            BlendFactor2.BY_CODE.put(mode.code, mode);
        }
    }
}
