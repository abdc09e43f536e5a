/*
 * Bag of items with a dirty flag that starts false.
 */
package app.ui;

public final class ScrollState
{
    public final Bag items = new Bag();
    public boolean dirty;
}
