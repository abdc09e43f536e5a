/*
 * Defines five fixed scale levels, 0 to 4, each pairing an ordinal with a byte code of the same
 * number. They are exposed in order through values and through a separate cloned array,
 * valuesCopy.
 */
package app.ui;

public final class ScaleLevel {
    public static final ScaleLevel ZERO = new ScaleLevel(0, 0);
    public static final ScaleLevel ONE = new ScaleLevel(1, 1);
    public static final ScaleLevel TWO = new ScaleLevel(2, 2);
    public static final ScaleLevel THREE = new ScaleLevel(3, 3);
    public static final ScaleLevel FOUR = new ScaleLevel(4, 4);
    public static final ScaleLevel[] values = new ScaleLevel[]{ZERO, ONE, TWO, THREE, FOUR};
    /**
     * clone() gives a distinct array holding the same instances, so replacing a slot in one array
     * does not show in the other.
     */
    public static final ScaleLevel[] valuesCopy = values.clone();
    public final byte code;
    public final int ordinal;

    public ScaleLevel(final int ordinal, final int code) {
        this.ordinal = ordinal;
        this.code = (byte) code;
    }

    public final int getOrdinal() { return ordinal; }
}
