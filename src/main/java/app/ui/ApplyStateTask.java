package app.ui;

public final class ApplyStateTask implements Runnable {
	public final ComboBox2 owner;

	public ApplyStateTask(ComboBox2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ComboBox2 owner = this.owner;
		Widget3 widget = owner.anchor;
		AnimationState tracker = owner.animState;
		InternedName event = TextWidget.HOVER_EVENT;
		boolean keyboardInput;
		// The hover flag stays on while the text field is open or while the anchor button is hovered.
		if (!owner.textField.open && !widget.animState.test(Widget3.HOVER)) {
			keyboardInput = false;
		} else {
			keyboardInput = true;
		}

		tracker.set(event, keyboardInput);
	}
}
