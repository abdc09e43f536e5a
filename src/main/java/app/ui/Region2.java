package app.ui;

/**
 * Fixed set of four regions, each with a code and text ids, plus a lookup from code to region. The
 * static block runs after VALUES and BY_CODE are set, since they precede it in text order, and
 * fills the map from a copy of VALUES.
 */
public final class Region2 {
    public static final Region2 ALPHA = new Region2(0, 0, 1925, 1926, 1928, 1927);
    public static final Region2 BETA = new Region2(1, 1, 1939, 1940, 1941, 1942);
    public static final Region2 GAMMA = new Region2(2, 2, 1944, 1945, 1946, 1947);
    /**
     * DELTA (item trade) has no total or balance text.
     */
    public static final Region2 DELTA = new Region2(3, 3, 0, 0, 0, 1949);
    public static final Region2[] VALUES = new Region2[]{ALPHA, BETA, GAMMA, DELTA};
    public static final IntMap BY_CODE = new IntMap();
    public final int index;
    public final byte code;
    public final int totalTextId;
    public final int endYear;
    public final int balanceTextId;
    public final int priceTextId;

    static {
        Region2[] values;
        int count = (values = (Region2[])VALUES.clone()).length;

        for(int i = 0; i < count; ++i) {
            Region2 region;
            // Keys are the byte codes 0 to 3; a duplicate code would replace the earlier entry.
            BY_CODE.put((region = values[i]).code, region);
        }

    }

    public Region2(int index, int code, int totalTextId, int endYear, int balanceTextId, int priceTextId) {
        this.index = index;
        // Stored as a byte, so a code above 127 would wrap to a negative key.
        this.code = (byte)code;
        this.totalTextId = totalTextId;
        this.endYear = endYear;
        this.balanceTextId = balanceTextId;
        this.priceTextId = priceTextId;
    }
}
