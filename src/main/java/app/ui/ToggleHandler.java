/*
 * Click gesture that flips its button's selected state, passing true as the second argument to
 * setSelected.
 */
package app.ui;

public final class ToggleHandler extends ClickGesture {

  public final ToggleButton button;

  public ToggleHandler(final ToggleButton button) {
    this.button = button;
  }

  @Override
  public void onClick() {
    this.button.setSelected(!this.button.selected, true);
  }
}
