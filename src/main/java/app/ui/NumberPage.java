package app.ui;

/**
 * The NPC dialog's page for DialogType case 12 (DialogScreen). The code doesn't give this class's
 * own behaviour: what it asks for is not in the code, so it is ActionBuilder's plain page, one
 * action button that answers 0.
 */
public final class NumberPage extends ActionBuilder {
  public NumberPage(DialogScreen owner, MenuConfig context) {
    super(owner, context);
    this.slots = new Button[] { createAction((byte) 0) };
  }
}
