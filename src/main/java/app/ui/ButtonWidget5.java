/*
 * A key-binding button: a click arms it to capture the next key, whose code (0 to 255) goes to the
 * subclass through sendValue, while hiding or losing focus cancels it with -1. The static pending
 * field holds the one armed button across all instances, so a button's armed flag and pending must
 * be cleared together.
 */
package app.ui;

public abstract class ButtonWidget5 extends Button implements InputListener {

	public boolean armed;
	public int slot;
	public static ButtonWidget5 pending;

	public ButtonWidget5(Suit suit) {
		armed = false;
		setStyleName("button");
		sendValue(suit.getCode());
		setOnClick(this::toggleArm);
	}

	public final void toggleArm() {
		// Any armed button, this one or another, is cancelled, and this click arms nothing.
		if (pending != null) {
			pending.sendValue(-1);
			pending.armed = false;
			pending = null;
		} else {
			setText(Text.get(1323));
			armed = true;
			pending = this;
		}
	}

	@Override
	public final boolean handleEvent(Event2 event) {
		if (armed && InputTypes.isKeyEvent(event.type)) {
			int value;
			if ((value = event.keyCode) >= 0 && value <= 255) {
				sendValue(value);
				armed = false;
				pending = null;
				return true;
			}
		}

		if (event.action == 1) {
			if (event.device == 4) {
				sendValue(0);
			}
		}
		return super.handleEvent(event);
	}

	@Override
	public final void onHide() {
		if (armed) {
			sendValue(-1);
			armed = false;
			pending = null;
		}
		super.onHide();
	}

	@Override
	public final void onFocusLost() {
		if (armed) {
			sendValue(-1);
			// As in onHide, the cancelled button no longer takes a key.
			armed = false;
			pending = null;
		}
		super.onFocusLost();
	}

	public abstract void sendValue(int value);
}
