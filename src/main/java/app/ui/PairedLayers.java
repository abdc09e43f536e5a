/*
 * Holds a background widget and an overlay filter; it has no behavior of its own.
 */
package app.ui;

public final class PairedLayers extends TableHeader3
{
    public Widget3 background;
    public ImageFilter overlay;
}
