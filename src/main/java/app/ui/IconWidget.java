package app.ui;

/**
 * StatsWindow's player icon: a widget of a fixed size that draws a player's avatar (a SlotState)
 * through AvatarRenderer2, as SpriteLabel does. The code doesn't give this class's own behaviour
 * beyond that; highlighted is only kept (nothing in the code reads it), setOffset moves the
 * drawing. It is a label without text: StatsWindow keeps it in its row of labels (TextLabel[]).
 */
public class IconWidget extends TextLabel {
  public final AvatarRenderer2 renderer;
  /** TooltipPanel's name for renderer (it doubles the avatar's scale on touch screens). */
  public final AvatarRenderer2 icon;
  public boolean highlighted;

  public IconWidget(int width, int height, SlotState state) {
    this.renderer = new AvatarRenderer2(this, state);
    this.icon = this.renderer;
    setMinSize(width, height);
    setMaxSize(width, height);
  }

  /** MonsterEncounterWidget draws its member's avatar at double size on touch screens. */
  public final void setScale(int scale) {
    this.renderer.setScale(scale);
  }

  public final void setOffset(int x, int y) {
    this.renderer.offsetX = x;
    this.renderer.offsetY = y;
  }

  @Override
  public void paintWidget(Event event) {
    if (this.renderer.slotState == null) {
      return;
    }
    AvatarRenderCache renderCache = GameGlobals.profile.portraitRenderer;
    renderCache.beginEntityRender(event);
    this.renderer.drawBody(renderCache.batch);
    renderCache.endEntityRender(event);
  }
}
