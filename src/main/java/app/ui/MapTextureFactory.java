/*
 * Renders one map layer into a new RGBA8888 bitmap. Item 2 gives the palette and item 7 the
 * sprites; the renderer reports the layer's bounds and origin, draws into the bitmap and then
 * clears its cache.
 */
package app.ui;

public final class MapTextureFactory implements ByteSource {
   public final Reader2 assets;
   public final SpriteRenderer renderer;
   public final int layer;

   @Override
   public final Bitmap open() {
      ColorTableReader palette = new ColorTableReader(this.assets.getItem(2));
      BitmapDecoder sprites = new BitmapDecoder(this.assets.getItem(7), false);
      Vector2 bounds = new Vector2();
      Vector2 origin = new Vector2();
      this.renderer.getBounds(this.layer, bounds, origin);
      // Bounds are truncated to int, so a width of 63.9 gives 63 pixels.
      Bitmap result = new Bitmap((int)bounds.x, (int)bounds.y, Bitmap.Format.RGBA8888);
      this.renderer.drawCached(this.layer, sprites, palette, result, origin, null);
      this.renderer.clearCache();
      return result;
   }

   public MapTextureFactory(int layerIndex, SpriteRenderer buffer, Loader context) {
      this.assets = context;
      this.renderer = buffer;
      this.layer = layerIndex;
   }
}
