package app.ui;

/**
 * The marks GameWidget draws over a box slot: awayMarker over a card whose owner is away in a
 * shared box. The code gives no image for it; it stays a blank placeholder (no frames).
 */
public final class Indicators {
    public static final LayoutCache awayMarker = new LayoutCache(null);
}
