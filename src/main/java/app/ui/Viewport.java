/*
 * Contract for a named surface with a width and height that takes a listener and a value and
 * creates sprites from four ints and a flag.
 */
package app.ui;

public interface Viewport {
    void setListener(final UpdateHook p0);

    String getName();

    void setValue(final Object p0);

    int getWidth();

    int getHeight();

    Widget3 createSprite(final int p0, final int p1, final int p2, final int p3, final boolean p4);
}
