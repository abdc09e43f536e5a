/*
 * Builds an RGBA bitmap of one renderer layer on each open call: it reads a color table and a
 * bitmap from the resources, gets the layer's bounds from the renderer and draws the layer into a
 * new bitmap of that size.
 */
package app.ui;

public final class BitmapRenderer implements ByteSource
{
    public final Reader2 resources;
    public final int mode;
    public final SpriteRenderer renderer;
    public final int layer;

    public BitmapRenderer(final Loader resources, final int mode, final SpriteRenderer renderer, final int layer)
    {
         this.resources = resources;
         this.mode = mode;
         this.renderer = renderer;
         this.layer = layer;
    }
    
    @Override
    public final Bitmap open()
    {
        final ColorTableReader sourcePalette = new ColorTableReader(resources.getItem(2));
        final BitmapDecoder sourceBitmap = new BitmapDecoder(resources.getItem(16), false);
        
        // Mode 1 transforms the palette before drawing, so the drawn colors come from the
        // transformed table.
        if (mode == 1) sourcePalette.transform();

        final Vector2 size = new Vector2();
        final Vector2 offset = new Vector2();
        // Fills size and offset, which set the target's dimensions and where the layer is drawn.
        renderer.getBounds(layer, size, offset);

        final Bitmap target = new Bitmap((int)size.x, (int)size.y, Bitmap.Format.RGBA8888);

        renderer.drawCached(layer, sourceBitmap, sourcePalette, target, offset, null);
        renderer.clearCache();

        return target;
    }
}
