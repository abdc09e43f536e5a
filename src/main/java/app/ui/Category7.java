/*
 * Four shared instances with codes 0 to 3 are built when the class initialises and put in LOOKUP
 * keyed by code, so a code can be mapped back to its instance. Objects made later with the public
 * constructor are not added to LOOKUP.
 */
package app.ui;

public final class Category7 {
    public static final Category7 NONE;
    public static final Category7 SINGLE;
    public static final Category7 DOUBLE;
    public static final Category7 TRIPLE;
    public static final IntMap LOOKUP;
    public final byte code;
    static {
        NONE = new Category7((byte) 0);
        SINGLE = new Category7((byte) 1);
        DOUBLE = new Category7((byte) 2);
        TRIPLE = new Category7((byte) 3);
        final Category7[] values = new Category7[] { Category7.NONE, Category7.SINGLE, Category7.DOUBLE, Category7.TRIPLE }.clone();
        LOOKUP = new IntMap();
        for (final Category7 category7 : values)
            Category7.LOOKUP.put(category7.code, category7);
    }
    public Category7(final byte code) {
        super();
        this.code = code;
    }
}
