package app.ui;

public final class ApplyStateTask implements Runnable {
	public final ComboBox2 owner;

	public ApplyStateTask(ComboBox2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ComboBox2 owner = this.owner;
		Widget2 widget = owner;
		Tracker tracker = owner.tracker;
		InternedName event = TextWidget.HOVER_EVENT;
		boolean keyboardInput;
		// The hover flag stays on while the text field has focus or while modifier bit 1 is held.
		if (!owner.textField.focused && (widget.input.modifiers.mask & 1) == 0) {
			keyboardInput = false;
		} else {
			keyboardInput = true;
		}

		tracker.setFlag(event, keyboardInput);
	}
}
