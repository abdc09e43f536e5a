/*
 * Holds a font attachment, a shape batch and a texture, and disposes whichever of them are set;
 * dispose leaves loaded and cache as they are.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class DisposableAssets implements Releasable {
  public TextureAttachment fontAtlas;
  public Batch2 shapeAtlas;
  public Texture texture;
  public boolean loaded = false;
  public TileMap cache = null;

  @Override
  public final void dispose() {
    if (fontAtlas != null) fontAtlas.dispose();

    if (shapeAtlas != null) shapeAtlas.dispose();

    if (texture != null) texture.dispose();
  }
}
