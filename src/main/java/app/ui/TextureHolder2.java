/*
 * Shared holder of lazily loaded sprite textures from SpriteCache, fetched by short id with a
 * false flag.
 */
package app.ui;

public final class TextureHolder2 {

   public static final TextureHolder2 INSTANCE = new TextureHolder2();
   public CachedTexture iconTexture;
   public CachedTexture bgTexture;
   public CachedTexture outlineTexture;
   public CachedTexture shadowTexture;
   public CachedTexture cursorTexture;
   public CachedTexture frameTexture;

   public static CachedTexture loadTexture(short id) {
      return SpriteCache.INSTANCE.getSprite(id, false);
   }

   /**
    * Loaded on first call and cached in the field; later calls return the cached value.
    */
   public final CachedTexture getBgTexture() {
      if (this.bgTexture == null) {
         this.bgTexture = loadTexture((short)5001);
      }

      return this.bgTexture;
   }

   public final CachedTexture getFrameTexture() {
      if (this.frameTexture == null) {
         // Uses the same sprite id as getBgTexture but caches it in its own field.
         this.frameTexture = loadTexture((short)5001);
      }

      return this.frameTexture;
   }
}
