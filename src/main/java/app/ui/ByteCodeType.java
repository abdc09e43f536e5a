/*
 * Defines six fixed ByteCodeType instances with byte codes 0 to 4 and -128, and indexes them by
 * code in byCode so that a code read elsewhere can be turned back into its shared instance.
 * getMappedId derives an int id from the code.
 */
package app.ui;

public final class ByteCodeType {
    public static final ByteCodeType ZERO;
    public static final ByteCodeType ONE;
    public static final ByteCodeType TWO;
    public static final ByteCodeType THREE;
    public static final ByteCodeType FOUR;
    public static final ByteCodeType SPECIAL;
    public static final IntMap byCode;
    public final byte code;

    public ByteCodeType(byte code) {
        this.code = code;
    }

    public final int getMappedId() {
        // Each code maps to an even id: code 3 gives 3*2+100100 = 100106, and SPECIAL gives
        // -256+100100 = 99844.
        return (this.code * 2) + 100100;
    }

    static {
        IntMap table = CodeTables.table;
        IntMap map;
        ByteCodeType zero = new ByteCodeType((byte)0);
        ZERO = zero;
        ByteCodeType one = new ByteCodeType((byte)1);
        ONE = one;
        ByteCodeType two = new ByteCodeType((byte)2);
        TWO = two;
        ByteCodeType three = new ByteCodeType((byte)3);
        THREE = three;
        ByteCodeType four = new ByteCodeType((byte)4);
        FOUR = four;
        ByteCodeType special = new ByteCodeType((byte)-128);
        SPECIAL = special;
        ByteCodeType[] all = new ByteCodeType[]{zero, one, two, three, four, special};
        map = new IntMap();
        ByteCodeType[] copy;
        int length = (copy = (ByteCodeType[])all.clone()).length;

        for(int i = 0; i < length; ++i) {
            ByteCodeType type = copy[i];
            map.put(type.code, type);
        }

        byCode = map;
    }
}
