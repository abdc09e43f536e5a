/*
 * Base for media sources that keep a Source2 context. Each loading operation here throws unless a
 * subclass overrides it, so callers must know the concrete type supports the call.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureWrap;

public abstract class MediaSource {
   public final Source2 context;

   public MediaSource(Source2 context) {
      this.context = context;
   }

   public final Source2 getContext() {
      return this.context;
   }

   public Bitmap createStream() {
      throw new RuntimeException("Not Supported");
   }

   public boolean isStreamable() {
      // Streamability is decided by type, so any subclass outside PngTileLoader reports false
      // unless it overrides this.
      return this instanceof PngTileLoader;
   }

   public int[] getIndices() {
      throw new UnsupportedOperationException("Not supported");
   }

   public Entry2[] getPlayers(TextureWrap wrap) {
      throw new UnsupportedOperationException("Not supported");
   }

   /** EggScreen's name of getPlayers. */
   public final Entry2[] splitFrames(TextureWrap wrap) {
      return getPlayers(wrap);
   }

   public Entry2[] getPlaybackParts(byte first, byte second, TextureWrap wrap) {
      throw new UnsupportedOperationException("Not supported");
   }
}
