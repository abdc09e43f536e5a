package app.ui;

/**
 * The NPC dialog's plain page: one button that shows the next pending line, or answers 0 when
 * none is left (DialogScreen shows it while lines are pending and for types without options).
 * The code doesn't give this class's own behaviour beyond that: the button runs the dialog's own
 * advanceOrClose, as its skip key does; its text is the OK label.
 */
public final class ButtonPanel extends ActionBuilder {
  public final ButtonWidget3 okButton;

  public ButtonPanel(DialogScreen owner, MenuConfig context) {
    super(owner, context);
    this.okButton = new ButtonWidget3(Text.get(Keys.OK));
    this.okButton.setOnClick(owner::advanceOrClose);
    // On the page's own list, so the cancel key runs it too.
    this.pendingActions.add(this.okButton);
    this.slots = new Button[] { this.okButton };
  }
}
