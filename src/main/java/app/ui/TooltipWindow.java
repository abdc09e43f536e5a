/*
 * Window that fades in: each setVisible fires a fade event, and paint scales alpha by the fade's
 * progress until it reaches fadeInTime.
 */
package app.ui;

public final class TooltipWindow
  extends Widget3
{
  public static final InternedName FADE_KEY = InternedName.intern("fade");
  public int fadeInTime;
  
  public final String getWindowType()
  {
    return "tooltipwindow";
  }
  
  public final void readState(UpdateHook j)
  {
    super.readState(j);
    this.fadeInTime = j.get("fadeInTime", false, Integer.class, 0);
  }
  
  public final void setVisible(boolean visible)
  {
    super.setVisible(visible);
    this.animState.fireEvent(FADE_KEY);
  }
  
  public final void paint(Event dz)
  {
    int fade = this.animState.getPriority(FADE_KEY);
    if (fade < this.fadeInTime)
    {
      // For example, fade 150 with fadeInTime 300 paints at alpha 0.5.
      float progress = (float)fade / this.fadeInTime;
      RenderContext context = (RenderContext)dz.canvas;
      context.tint = context.tint.derive(1.0F, 1.0F, 1.0F, progress);
      // The finally block restores the tint even if painting throws, so later drawing is not left
      // tinted.
      try
      {
        super.paint(dz);
        return;
      }
      finally
      {
        ((RenderContext)dz.canvas).restoreTint();
      }
    }
    super.paint(dz);
  }
}
