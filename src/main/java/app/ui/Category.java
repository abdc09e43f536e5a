/*
 * A fixed set of categories, each pairing an integer code with a special flag, built once as
 * shared constants when the class loads.
 */
package app.ui;

public final class Category {
    public final int code;
    public final boolean special;

    public Category(int code, boolean special) {
        this.code = code;
        this.special = special;
    }

    public static final Category ZERO = new Category(0, false);

    public static final Category ONE = new Category(1, false);

    public static final Category TWO = new Category(2, false);

    public static final Category THREE = new Category(3, false);

    public static final Category FOUR = new Category(4, false);

    public static final Category FIVE = new Category(5, false);

    public static final Category SIX = new Category(6, false);

    public static final Category SEVEN = new Category(7, false);

    public static final Category EIGHT = new Category(8, false);

    /**
     * NINE is the only constant created with special set to true.
     */
    public static final Category NINE = new Category(9, true);

    public static final Category TEN = new Category(10, false);

    public static final Category ELEVEN = new Category(11, false);

    public static final Category TWELVE = new Category(12, false);

    /**
     * Ordered by code, so VALUES[c].code equals c for c from 0 to 12 and a code maps back to its
     * constant by indexing; a code outside that range throws ArrayIndexOutOfBoundsException.
     */
    public static final Category[] VALUES = {
        ZERO,
        ONE,
        TWO,
        THREE,
        FOUR,
        FIVE,
        SIX,
        SEVEN,
        EIGHT,
        NINE,
        TEN,
        ELEVEN,
        TWELVE,
    };
}
