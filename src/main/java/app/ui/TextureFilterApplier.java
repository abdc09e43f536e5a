/*
 * Config applier that sets a texture's min and mag filters from parameter strings and turns on
 * mipmaps when the min filter needs them.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureFilter;

public final class TextureFilterApplier implements Applier {

   public final String[] params;

   public TextureFilterApplier(String[] params) {
      this.params = params;
   }

   @Override
   public final void onEvent(Object target) {
      TextureConfig config = (TextureConfig)target;
      // params[1] and params[2] must be exact TextureFilter constant names; valueOf throws
      // IllegalArgumentException otherwise. params[0] is not used here.
      config.minFilter = TextureFilter.valueOf(this.params[1]);
      config.magFilter = TextureFilter.valueOf(this.params[2]);
      int minGL = config.minFilter.getGLEnum();
      // 9728 and 9729 are GL_NEAREST and GL_LINEAR, so mipmaps are enabled only for the MipMap min
      // filters.
      config.mipmap = minGL != 9728 && minGL != 9729;
   }
}
