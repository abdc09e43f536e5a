/*
 * A menu button that registers itself as its own click handler; a click pushes child index of
 * menu2 onto its stage, passing itself, and its widget type is "submenubtn".
 */
package app.ui;

public final class SubmenuButton extends MenuButton implements Runnable {
  public final MenuBase menu2;
  public final int index;
  public final ScrollableTransformer stage;

  public SubmenuButton(ScrollableTransformer stage, MenuBase menu2, int index) {
    super(stage);
    this.stage = stage;
    this.menu2 = menu2;
    this.index = index;
    setOnClick(this);
  }

  @Override
  public final String getWidgetType() {
    return "submenubtn";
  }

  @Override
  public final void run() {
    menu2.pushChild(index, stage, this, true);
  }
}
