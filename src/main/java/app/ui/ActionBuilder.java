/*
 * Abstract base for building a dialog's action buttons: each button that createAction makes
 * carries a text label, is recorded in pendingActions and, when clicked, forwards a byte to the
 * owner's sendCommand. Subclasses inherit a priority of 0 unless they override getPriority.
 */
package app.ui;

import java.util.ArrayList;

public abstract class ActionBuilder {
  public final DialogScreen owner;
  public final MenuConfig context;
  /**
   * Raw list that grows by one on each createAction call; nothing here removes entries.
   */
  public final ArrayList pendingActions = new ArrayList();
  public Button[] slots;

  public ActionBuilder(DialogScreen owner, MenuConfig context) {
    this.owner = owner;
    this.context = context;
  }

  public int getPriority() {
    return 0;
  }

  /**
   * The button is kept in pendingActions; clicking sends kind as the dialog's answer.
   */
  public final ButtonWidget3 createAction(byte kind) {
    ButtonWidget3 button;
    button = new ButtonWidget3(Text.get(Keys.BUTTON_LABEL));
    ButtonWidget3 btn = button;
    button.setOnClick(() -> this.owner.sendCommand(kind));
    this.pendingActions.add(btn);
    return btn;
  }
}
