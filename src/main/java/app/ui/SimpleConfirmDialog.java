/*
 * Shows a prompt with a single OK button; pressing it, Enter or Escape closes the dialog and then
 * runs confirmAction if one is set.
 */
package app.ui;

public class SimpleConfirmDialog extends Window implements InputListener {

	public final ActionButton panel;
	public final Button okButton;

	/**
	 * Optional, and read only when OK is clicked, so it may be set after construction.
	 */
	public Runnable confirmAction;

	public SimpleConfirmDialog(String prompt) {
		super(false, false);
		setStyleName("confirm-widget");

		ActionButton panel = new ActionButton();
		this.panel = panel;
		panel.setStyleName("confirm-panel");

		TextLabel label = new TextLabel(prompt);

		Button ok = new Button(Strings2.getString(Keys.OK));
		okButton = ok;
		ok.setOnClick(() -> {
			close();
			final Runnable action;
			if ((action = confirmAction) != null) {
				action.run();
			}
		});

		panel.setRowLayout(panel.rowBuilder().add(label).add(ok).build());
		panel.setColumnLayout(panel.columnBuilder().add(label).add(ok));

		addChild(panel);

		managed = GameGlobals.isTouchOrMobile();
	}

	@Override
	public void onAttach(Event event) {
		// Focus goes to OK as soon as the dialog is attached.
		FocusManager2.requestFocus(okButton);
	}

	@Override
	public boolean handleEvent(Event2 event) {
		if (InputUtil.isKeyEvent(event.keyCode) && event.isPressed()) {
			int keyCode = event.keyCode;
			Suit enter;
			if ((enter = Suit.ENTER) != null && enter.matches(keyCode)) {
				okButton.fireClick();
				return true;
			}
			Suit escape;
			if ((escape = Suit.ESCAPE) != null && escape.matches(event.keyCode)) {
				// Escape confirms too, since there is no cancel choice.
				okButton.fireClick();
				return true;
			}
		}
		return super.handleEvent(event);
	}

	@Override
	public void layout() {
		super.layout();
		panel.pack();
		center();
		panel.setAlignment(Align.CENTER);
	}
}
