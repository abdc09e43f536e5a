package app.ui;

/**
 * Where an item sits in the height of its line (LineLayout, LineBuilder), in the order LineLayout
 * switches on by ordinal. The code doesn't give this type.
 */
public enum VerticalAlign {
    TOP,
    MIDDLE,
    BOTTOM,
    BASELINE
}
