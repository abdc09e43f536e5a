package app.ui;

/** One row of the HUD's stat table: a label that update() refills with its current value. */
public abstract class StatWidget extends TextLabel {
  public StatWidget() {
    setStyleName("hud-stat");
  }

  public abstract void update();

  @Override
  public void onUpdate(Event root) {
    update();
    super.onUpdate(root);
  }
}
