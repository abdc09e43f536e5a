package app.ui;

/**
 * Window whose contents fade in over fadeInTime after each visibility change.
 */
public final class TooltipWindow
  extends UiWindow
{
  public static final InternedName FADE_KEY = InternedName.intern("fade");
  public int fadeInTime;
  
  public final String getWindowType()
  {
    return "tooltipwindow";
  }
  
  public final void load(RenderContext2 j)
  {
    super.load(j);
    this.fadeInTime = ((AttributeReader)j).getInt(0, "fadeInTime");
  }
  
  public final void setVisible(boolean visible)
  {
    super.setVisible(visible);
    // Restarts the fade clock every time visibility changes, in either direction.
    Timers.reset(FADE_KEY);
  }
  
  public final void render(Event dz)
  {
    int fade = Timers.elapsed(FADE_KEY);
    if (fade < this.fadeInTime)
    {
      // Alpha ramps linearly, so at half of fadeInTime the alpha is 0.5.
      float progress = (float)fade / this.fadeInTime;
      RenderContext context = (RenderContext)dz.renderer;
      context.tint = context.tint.derive(1.0F, 1.0F, 1.0F, progress);
      // The finally block restores the tint even if rendering throws.
      try
      {
        super.render(dz);
        return;
      }
      finally
      {
        ((RenderContext)dz.renderer).restoreTint();
      }
    }
    super.render(dz);
  }
}
