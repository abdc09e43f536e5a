/*
 * A small set of byte-keyed kinds, looked up by id through a static map.
 */
package app.ui;

public final class Kind5 {
    public static final Kind5 NONE = new Kind5((byte) 0);
    public static final Kind5 ONE = new Kind5((byte) 1);

    public static final IntMap byId;

    public final byte id;

    static {
        // Registers three instances under ids 0, 1 and 2; the one with id 2 has no named field and
        // is reachable only through fromId.
        Kind5[] values = new Kind5[]{NONE, ONE, new Kind5((byte) 2)}.clone();
        byId = new IntMap();
        for (Kind5 val : values) {
            byId.put(val.id, val);
        }
    }

    public Kind5(byte b) {
        this.id = b;
    }

    /**
     * The id is narrowed to a byte first, so 258 finds id 2; ids with no entry return null.
     */
    public static Kind5 fromId(int id) {
        byte b = (byte) id;
        if (byId.containsKey(b)) {
            return (Kind5) byId.get(b);
        }
        return null;
    }
}
