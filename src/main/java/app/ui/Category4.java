package app.ui;

import java.util.Objects;
import java.util.stream.Stream;

/**
 * A fixed set of categories. Each has an id, a lookup code, and stackable and visible flags. The
 * names are ItemActionTask's: its switch lists them in this order, and the count it sets for each
 * is the extra byte given here (STAR 3, NONE 127, ...).
 */
public enum Category4 {
    /**
     * In every constant the id equals the code. The extra byte passed to the constructor is
     * ignored and not stored.
     */
    SHIELD(0, (byte) 0, (byte) 3, false, false),
    SYNC(1, (byte) 1, (byte) 2, false, false),
    FAST(2, (byte) 2, (byte) 1, false, false),
    STAR(3, (byte) 3, (byte) 3, true, true),
    FLAT(4, (byte) 4, (byte) 2, true, true),
    HEAVY(5, (byte) 5, (byte) 2, true, true),
    LIGHT(6, (byte) 6, (byte) 2, true, true),
    STACKABLE(7, (byte) 7, (byte) 3, true, true),
    HIDDEN(8, (byte) 8, (byte) 1, false, false),
    LINKED(9, (byte) 9, (byte) 2, false, true),
    NONE(10, (byte) 10, (byte) 127, false, true);

    public static final Category4[] ALL = new Category4[]{SHIELD, SYNC, FAST, STAR, FLAT, HEAVY, LIGHT, STACKABLE, HIDDEN, LINKED, NONE};
    /**
     * VALUES is a separate copy of ALL, so if one array is changed the other is unaffected.
     */
    public static final Category4[] VALUES = ALL.clone();
    public static final IntMap LOOKUP;

    static
    {
        LOOKUP = new IntMap();

        for(Category4 type : VALUES)
        {
            // If two categories share a code, the later one replaces the earlier one in LOOKUP.
            LOOKUP.put(type.code, type);
        }
        // Both filtered arrays are local to this block and are thrown away when it ends.
        Category4[] UI_VALUES = Stream.of(VALUES).filter(Category4::isVisible).<Category4>toArray(Category4[]::new);
        Category4[] VALUES_NO_HIDE = Stream.of(VALUES).filter(Category4::isStackable).<Category4>toArray(Category4[]::new);
    }

    public final int id;
    public final byte code;
    public final boolean stackable;
    public final boolean visible;

    Category4(int id, byte code, byte extra, boolean stackable, boolean visible)
    {
        this.id = id;
        this.code = code;
        this.stackable = stackable;
        this.visible = visible;
    }

    /**
     * Throws NullPointerException for any code that has no category, rather than returning null.
     */
    public static Category4 fromCode(byte code)
    {
        return Objects.requireNonNull((Category4) LOOKUP.get(code));
    }

    public boolean isStackable()
    {
        return stackable;
    }

    public boolean isVisible()
    {
        return visible;
    }
}
