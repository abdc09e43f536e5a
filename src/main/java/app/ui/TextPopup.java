package app.ui;

/**
 * A message popup of the HUD (HudScreen.showTextPopup): the text and an OK button. OK closes it
 * and frees its key in HudScreen.popups, so the same text may be shown again.
 */
public final class TextPopup extends PopupWidget {
  public final String text;
  public final Button okButton;
  public final TextLabel label;

  public TextPopup(String text) {
    super(HudScreen.instance);
    setStyleName("text-popup");
    this.text = text;
    TextLabel label = this.label = new TextLabel(text);
    this.okButton = new Button(Text.get(Keys.OK));
    this.okButton.setOnClick(this::close);
    setHorizontalGroup(createParallelGroup(label, okButton));
    setVerticalGroup(createSequentialGroup(label, okButton));
  }

  /** A whisper from the player this popup is kept under (GameHandler.filterMessage): its line goes below. */
  public final void receive(SessionRequest msg) {
    this.label.setText2(this.label.getText() + "\n" + msg.name + ": " + msg.text);
    // It takes the size of its lines; the HUD's stack (HudScreen.layout) places it again by that size.
    pack();
    invalidateLayout();
  }

  public void close() {
    HudScreen hud = HudScreen.instance;
    if (hud != null && hud.popups.get(text) == this) {
      hud.popups.remove(text);
    }
    if (parent != null) {
      parent.removeChild(this);
    }
    dispose();
  }
}
