package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureFilter;

/**
 * Sampling settings using nearest filtering for both minification and magnification.
 */
public final class FilterSettings extends LoaderParams {
  public final TextureFilter minFilter;
  public final TextureFilter magFilter;
  public final boolean smooth;

  public FilterSettings() {
    TextureFilter nearest = TextureFilter.Nearest;
    this.minFilter = nearest;
    this.magFilter = nearest;
    // Both filters are nearest, yet smooth is still set to true; the two settings are independent.
    this.smooth = true;
  }
}
