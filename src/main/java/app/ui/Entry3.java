/*
 * Holds four public integer edges and prints them as x0, y0, x1, y1.
 */
package app.ui;

/**
 * A rectangle specified in integer coordinates.
 */
public class Entry3 {

    public int left, top, right, bottom;

    @Override
    public final String toString() {
        // Final, so subclasses keep this exact text format.
        return new StringBuilder()
                .append("Rect[x0=")
                .append(this.left)
                .append(", y0=")
                .append(this.top)
                .append(", x1=")
                .append(this.right)
                .append(", y1=")
                .append(this.bottom)
                .append(']').toString();
    }
}
