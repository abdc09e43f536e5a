/*
 * Holds three fixed size presets whose index equals their position in VALUES. SMALL is 57 by 56,
 * and MEDIUM and LARGE are both 80 by 80. The public constructor still lets other code create more
 * instances.
 */
package app.ui;

/**
 * A set of predefined sizes.
 */
public final class Dimension {
    public final int index;
    public final int sizeX;
    public final int sizeY;

    public static final Dimension SMALL;
    public static final Dimension MEDIUM;
    public static final Dimension LARGE;
    public static final Dimension[] VALUES;

    static {
        SMALL = new Dimension(0, 57, 56);
        MEDIUM = new Dimension(1, 80, 80);
        LARGE = new Dimension(2, 80, 80);
        VALUES = new Dimension[] {Dimension.SMALL, Dimension.MEDIUM, Dimension.LARGE}.clone();
    }

    public Dimension(final int index, final int sizeX, final int sizeY) {
        this.index = index;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
    }
}
