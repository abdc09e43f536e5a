package app.ui;

/**
 * Nine codes with tags 0 to 8 and ids 3050 to 3058, looked up by tag through
 * {@link #BY_TAG}.
 */
public final class StatusCode2 {
    public static final StatusCode2 FIRST;
    public static final StatusCode2 THIRD;
    public static final StatusCode2 SIXTH;
    public static final StatusCode2 EIGHTH;

    public static final StatusCode2[] VALUES;

    public static final IntMap BY_TAG;

    public final byte tag;
    public final int id;
    /** InventorySyncPacket's name of the tag: the code's place among the inventory's categories. */
    public final int index;

    public StatusCode2(byte tag, int id) {
        this.tag = tag;
        this.id = id;
        this.index = tag;
    }

    static {
        // Tags run 0 to 8 in order and ids are tag plus 3050; keep that pairing when adding codes.
        FIRST = new StatusCode2((byte) 0, 3050);
        StatusCode2 second = new StatusCode2((byte) 1, 3051);
        THIRD = new StatusCode2((byte) 2, 3052);
        StatusCode2 fourth = new StatusCode2((byte) 3, 3053);
        StatusCode2 fifth = new StatusCode2((byte) 4, 3054);
        SIXTH = new StatusCode2((byte) 5, 3055);
        StatusCode2 seventh = new StatusCode2((byte) 6, 3056);
        EIGHTH = new StatusCode2((byte) 7, 3057);
        StatusCode2 ninth = new StatusCode2((byte) 8, 3058);

        StatusCode2[] values = {FIRST, second, THIRD, fourth, fifth, SIXTH, seventh, EIGHTH, ninth};
        // VALUES gets its own copy, so writes to the public array do not touch the local list used
        // for BY_TAG.
        VALUES = values.clone();
        BY_TAG = new IntMap();

        for (StatusCode2 value : values.clone()) {
            // Tags are distinct, so each tag maps to exactly one code.
            BY_TAG.put(value.tag, value);
        }
    }

    /** The same under the names InventorySyncPacket reads (declared after the static block, which fills them). */
    public static final IntMap byValue = BY_TAG;
    public static final StatusCode2[] all = VALUES;
}
