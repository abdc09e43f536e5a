package app.ui;

public final class Kind {
    public static final Kind FIRST = new Kind((byte)0, 0, 115);
    public static final Kind SECOND = new Kind((byte)1, 2, 117);
    /**
     * Codes 0..3 match array positions; BY_CODE is filled from this array.
     */
    public static final Kind[] ALL = new Kind[]{FIRST, SECOND, new Kind((byte)2, 3, 118), new Kind((byte)3, 4, 119)};
    public static final IntMap BY_CODE = new IntMap();
    public final byte code;
    public final int rank;
    public final int nameKey;
    /** The name key under the name StatsWindow reads it by. */
    public final int name;

    public static Kind[] copyAll() {
        return ALL.clone();
    }

    public Kind(byte code, int rank, int nameKey) {
        this.code = code;
        this.rank = rank;
        this.nameKey = nameKey;
        this.name = nameKey;
    }

    @Override
    public final String toString() {
        // The kind's name text (a combo box's entry); a key with no text shows as the table's placeholder.
        return Text.get(this.nameKey);
    }

    static {
        for(Kind kind : ALL.clone()) {
            BY_CODE.put(kind.code, kind);
        }

    }
}
