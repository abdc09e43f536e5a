package app.ui;

/**
 * How a line of text is placed across its width (LineLayout, LineBuilder): the order is the one
 * LineLayout switches on by ordinal (1 shifts right, 2 centres, 3 spreads). The code doesn't give
 * this type.
 */
public enum Alignment {
    LEFT,
    RIGHT,
    CENTER,
    FILL
}
