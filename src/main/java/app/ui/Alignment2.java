/*
 * Lists five alignments, of which only TOP and BOTTOM are flagged vertical.
 */
package app.ui;

public enum Alignment2 {
    TOP(true),
    LEFT(false),
    RIGHT(false),
    BOTTOM(true),
    ABSOLUTE(false);

    public final boolean vertical;

    Alignment2(boolean vertical) {
        this.vertical = vertical;
    }
}
