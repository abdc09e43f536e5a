package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * A texture that, when disposed, also disposes its owner's frame buffer.
 */
public final class OwnedTexture extends Texture {
  public final RenderTarget owner;

  public OwnedTexture(RenderTarget owner, BufferTextureData data) {
    super(data);
    this.owner = owner;
  }

  @Override
  public final void dispose() {
    // The texture is released before the frame buffer that backs it.
    super.dispose();
    owner.frameBuffer.dispose();
  }
}
