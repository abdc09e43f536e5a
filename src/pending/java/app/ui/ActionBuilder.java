package app.ui;

import java.util.ArrayList;

/**
 * Base for builders of action buttons that report clicks to owner.
 */
public abstract class ActionBuilder {
  public final MenuKeyListener owner;
  public final GameContext context;
  public final ArrayList pendingActions = new ArrayList();
  public Button[] slots;

  public ActionBuilder(MenuKeyListener owner, GameContext context) {
    this.owner = owner;
    this.context = context;
  }

  public int getPriority() {
    return 0;
  }

  /**
   * The button is kept in pendingActions; clicking calls owner.onAction with kind.
   */
  public final ButtonWidget3 createAction(byte kind) {
    ButtonWidget3 button;
    button = new ButtonWidget3(Text.get(Keys.BUTTON_LABEL));
    ButtonWidget3 btn = button;
    button.setOnClick(() -> this.owner.onAction(kind));
    this.pendingActions.add(btn);
    return btn;
  }
}
