/*
 * Shows a window with a wrapped prompt, a numeric adjuster seeded with a start value, and confirm
 * and cancel buttons. Confirm closes the window and then hands the adjuster's current value to the
 * listener, while cancel only closes. Focus goes to the adjuster on attach and on refresh. While
 * it holds focus, it receives key events directly. Each update repacks and recentres the panel.
 */
package app.ui;

public class ConfirmDialog10 extends Window implements InputListener {
  public final ActionButton rootPanel;
  public final Button confirmButton;
  public final ValueAdjuster controller;

  public ConfirmDialog10(String label, int startValue, NumberPromptListener listener) {
    super(GameGlobals.isTouchOrMobile(), true);
    setStyleName("confirm-widget");
    ActionButton panel = new ActionButton();
    this.rootPanel = panel;
    panel.setStyleName("confirm-panel");

    TextLabel prompt = new TextLabel(label);
    ValueAdjuster controller = new ValueAdjuster();
    this.controller = controller;
    prompt.enableWrap();
    controller.setValue(startValue);

    Button confirmButton = new Button(Text.get(Keys.CONFIRM));
    this.confirmButton = confirmButton;
    // The listener is captured once, so each dialog always reports to the listener given at
    // construction.
    confirmButton.setOnClick(() -> {
      onConfirm(listener);
    });

    Button cancelButton = new Button(Text.get(Keys.CANCEL));
    cancelButton.setAction(this::close);

    // Horizontal: every row centred in one column
    panel.setHorizontalGroup(panel
      .createParallelGroup().addComponent(prompt)
      .addGroup(panel.createSequentialGroup().addComponents(controller))
      .addGroup(panel.createParallelGroup().addComponents(confirmButton, cancelButton))
      .finish());

    // Vertical: prompt, field and buttons stacked top to bottom
    panel.setVerticalGroup(panel.createSequentialGroup().addComponent(prompt)
      .addGroup(panel.createParallelGroup().addComponents(controller))
      .addGroup(panel.createSequentialGroup().addComponent(confirmButton).addComponent(cancelButton)));

    setContent(panel);
  }

  public final void refresh() {
    controller.requestFocus();
  }

  @Override
  public final void onAttach(Event stage) {
    super.onAttach(stage);
    controller.requestFocus();
  }

  @Override
  public final void onUpdate(Event root) {
    super.onUpdate(root);
    // The panel is packed before it is centred, so the alignment uses the size it has just taken.
    rootPanel.pack();
    updateLayout();
    rootPanel.align(Align.CENTER);
  }

  @Override
  public final boolean handleEvent(Event2 event) {
    // These key events are consumed here and never reach super, so window-level key handling is
    // bypassed while the adjuster is focused.
    if (InputTypes.isKeyEvent(event.type) && controller.isFocused()) {
      controller.handleEvent(event);
      return true;
    }
    return super.handleEvent(event);
  }

  public final void onConfirm(NumberPromptListener context) {
    // The value is read after close, so close must leave the adjuster's model readable.
    close();
    ValueAdjuster controller = this.controller;
    int final_value = controller.model.value;
    context.onMessage(final_value);
  }

}
