package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

/**
 * A texture that, when disposed, also disposes its owner's bitmap (the page image it shows).
 */
public final class OwnedTexture extends Texture {
  public final RenderTarget owner;

  public OwnedTexture(RenderTarget owner, PixmapTextureData data) {
    super(data);
    this.owner = owner;
  }

  @Override
  public final void dispose() {
    // The texture is released before the bitmap that backs it.
    super.dispose();
    owner.source.dispose();
  }
}
