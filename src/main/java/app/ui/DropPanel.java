package app.ui;

/** The drops panel of the HUD's bottom-right stack (HudScreen.dropPanel). */
public final class DropPanel extends PopupWidget {
  public DropPanel(Widget3 anchor) {
    super(anchor);
    setStyleName("drop-panel");
  }
}
