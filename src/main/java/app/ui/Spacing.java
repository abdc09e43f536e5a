/*
 * Mutable box of five int spacing values: four sides and a margin.
 */
package app.ui;

public final class Spacing {
    public int left;

    public int right;

    public int top;

    public int bottom;

    public int margin;
}
