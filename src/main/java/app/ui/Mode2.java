/*
 * Three fixed modes, codes 0 to 2 with matching levels, indexed by code in BY_CODE.
 */
package app.ui;

public final class Mode2 {
    public static final Mode2 ZERO = new Mode2((byte) 0, 0);
    public static final Mode2 ONE  = new Mode2((byte) 1, 1);
    public static final Mode2 TWO  = new Mode2((byte) 2, 2);
    public static final Mode2[] VALUES = { ZERO, ONE, TWO };

    public final int level;
    public final byte code;
    public Mode2(byte code, int level) { this.level = level; this.code = code; }

    // lookup by code
    public static final IntMap BY_CODE = new IntMap();
    static {
        // The constants, VALUES and BY_CODE precede this block in the text, so they exist when it
        // runs; the codes are distinct, so no entry replaces another.
        final Mode2[] entries = VALUES.clone();
        for(Mode2 e: entries) BY_CODE.put(e.code, e);
    }
}
