/*
 * Holds drawing state behind the UnitStats getters, creating the clip map and the transform lazily
 * on first request.
 */
package app.ui;

public final class DrawState implements UnitStats {
  public MapProperties clip;
  public final TextureRegion fill;
  public int flags;
  public TileObjects transform;
  public float alpha;
  public float miterLimit;

  public DrawState(TextureRegion shape) {
    fill = shape;
  }

  @Override
  public final int getLevel() {
    return flags;
  }

  @Override
  public final TextureRegion getTexture() {
    return fill;
  }

  @Override
  public final float getScale() {
    return alpha;
  }

  @Override
  public final float getAlpha() {
    return miterLimit;
  }

  @Override
  public final MapProperties getShape() {
    // Never returns null.
    if (clip == null) clip = new MapProperties();
    return clip;
  }

  @Override
  public final TileObjects getAnchor() {
    if (transform == null) transform = new TileObjects();
    return transform;
  }

  /**
   * Copies the clip entries into a new map but shares the transform object; alpha and miterLimit
   * keep their defaults.
   */
  public DrawState(DrawState copy) {
    if (copy.clip != null) getShape().putAll(copy.clip);
    transform = copy.transform;
    fill = copy.fill;
    flags = copy.flags;
  }
}
