package app.ui;

/**
 * The client's box names (GameClient.regionTracker): the keyed values and raw bytes of the last
 * AttributeSection record. While bound, RewardDescriptor names a box through describeValue; the
 * PC box window (TradeDialog) takes the tracker in place of a category filter.
 */
public final class RegionTracker {
    public static final byte[] DEFAULT_BYTES = new byte[0];

    /** Values keyed by box index, as the record sent them. */
    public IntMap valueMap = new IntMap();
    public byte[] rawBytes = DEFAULT_BYTES;

    /** The name the server gave the box, else the default form RewardDescriptor uses. */
    public final String describeValue(Config code, Byte value) {
        Object named = this.valueMap.get(value);
        if (named != null) {
            return named.toString();
        }
        if (code == Config.SPECIAL) {
            return Strings2.get(2365);
        }
        return Strings2.format(1119, value + 1 + "");
    }
}
