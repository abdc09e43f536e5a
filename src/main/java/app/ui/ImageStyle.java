package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * Parameters for drawing an image: the texture, a scale value and an anchor point.
 */
public final class ImageStyle {

  /** Texture to draw. */
  public Texture texture;

  /** Scale value, 0.045 by default. */
  public float scale = 0.045f;

  /** Anchor point on the image in normalized coordinates, centered by default. */
  public final Vector2 origin = new Vector2(0.5f, 0.5f);
}
