/*
 * Drawable that holds a label plus top, left, bottom and right padding, spacing and scale. Drawing
 * it does nothing, and the copy constructor takes these values from another instance through its
 * getters.
 */
package app.ui;

public class Bounds2 implements Drawable2
{
  public String label;
  public float padTop;
  public float padLeft;
  public float padBottom;
  public float padRight;
  public float spacing;
  public float scale;

  public Bounds2()
  {}

  /**
   * Copy constructor: the label is copied only when the source is a Bounds2, and the remaining
   * values are read through the getters.
   */
  public Bounds2(Drawable2 resource)
  {
    if (resource instanceof Bounds2)
      this.label = ((Bounds2) resource).getLabel();

    Bounds2 src = (Bounds2) resource;
    this.padTop = src.getPadTop();
    this.padLeft = src.getPadLeft();
    this.padBottom = src.getPadBottom();
    this.padRight = src.getPadRight();
    this.spacing = src.getSpacing();
    this.scale = src.getScale();
  }

  @Override
  public void draw(Batch2 batch, float x, float y, float width, float height)
  {
  }

  public final float getPadTop()
  {
    return this.padTop;
  }

  public final float getPadLeft()
  {
    return this.padLeft;
  }

  public final float getPadBottom()
  {
    return this.padBottom;
  }

  public final float getPadRight()
  {
    return this.padRight;
  }

  public final float getSpacing()
  {
    return this.spacing;
  }

  public final float getScale()
  {
    return this.scale;
  }

  public final String getLabel()
  {
    return this.label;
  }

  @Override
  public final String toString()
  {
    // Uses the runtime class's simple name when no label is set, so an unlabeled instance still
    // prints a readable name.
    return (this.label != null ? this.label : this.getClass().getSimpleName());
  }
}
