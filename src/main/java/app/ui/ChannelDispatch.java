package app.ui;

/**
 * Switch case labels for ChannelFormat, indexed by its index (LevelLoader2.readEntry picks the
 * side actor's class by them). The code gives the cases 1 to 7, not which format falls on which:
 * the formats are taken in their own order, so VARIANT_ZERO reads a trainer (case 1), VARIANT_ONE
 * a wild side (case 2) and VARIANT_SIX, which sends no dispatch byte, the empty actor (case 7).
 */
public abstract class ChannelDispatch {
    public static final int[] DISPATCH;

    static {
        DISPATCH = new int[ChannelFormat.VALUES.length];
        for (ChannelFormat format : ChannelFormat.VALUES)
            DISPATCH[format.index] = format.index + 1;
    }
}
