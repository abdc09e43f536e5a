/*
 * Mutable holder for four integer edges: left, top, right, bottom.
 */
package app.ui;

public final class Bounds4
{
    public int left;
    public int top;
    public int right;
    public int bottom;

    public Bounds4()
    {
    }
}
