package app.ui;

/**
 * Where content sits inside a larger area. horizontalFactor and verticalFactor are 0, 1 or 2:
 * the content is shifted by (free space * factor / 2), so 0 is left/top, 1 centred and 2
 * right/bottom. FILL centres like CENTER; widgets that can stretch treat it as "take all".
 */
public enum Align {
    LEFT(TextAlignment.LEFT, 0, 1),
    CENTER(TextAlignment.CENTER, 1, 1),
    RIGHT(TextAlignment.RIGHT, 2, 1),
    TOP(TextAlignment.CENTER, 1, 0),
    BOTTOM(TextAlignment.CENTER, 1, 2),
    TOPLEFT(TextAlignment.LEFT, 0, 0),
    TOPRIGHT(TextAlignment.RIGHT, 2, 0),
    BOTTOMLEFT(TextAlignment.LEFT, 0, 2),
    BOTTOMRIGHT(TextAlignment.RIGHT, 2, 2),
    FILL(TextAlignment.CENTER, 1, 1);

    public final TextAlignment textAlignment;
    public final byte horizontalFactor;
    public final byte verticalFactor;

    Align(TextAlignment textAlignment, int horizontalFactor, int verticalFactor) {
        this.textAlignment = textAlignment;
        this.horizontalFactor = (byte) horizontalFactor;
        this.verticalFactor = (byte) verticalFactor;
    }

    /** Where content of the given size starts inside the available width. */
    public final int computeX(int available, int size) {
        return (available - size) * this.horizontalFactor / 2;
    }

    /** Where content of the given size starts inside the available height. */
    public final int computeY(int available, int size) {
        return (available - size) * this.verticalFactor / 2;
    }
}
