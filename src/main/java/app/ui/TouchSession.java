package app.ui;

/**
 * One gamepad binding of a key binding (Suit): a button by its index, or an axis by its index
 * and direction. GameConfig saves and loads them in client.controls.controller_input_maps_gdx.
 */
public final class TouchSession {
	/** An axis counts as pressed past half its range, as when a binding is recorded. */
	public static final float AXIS_THRESHOLD = 0.5F;

	public final Suit suit;
	public final Suit key;
	public TouchState kind;
	/** The button index, for a BUTTON binding. */
	public int slot;
	/** The axis index, for an AXIS binding. */
	public int index;
	/** For an axis: true for the positive direction, false for the negative one. */
	public boolean pressed;

	public TouchSession(Suit suit) {
		this.suit = suit;
		this.key = suit;
	}

	/** Binds the button with this index. */
	public TouchSession withSource(int button) {
		kind = TouchState.BUTTON;
		slot = button;
		return this;
	}

	/** Whether the controller's button or axis direction is held now. */
	public boolean matches(Marker4 controller) {
		GamepadState pad = (GamepadState) controller;
		if (kind == TouchState.BUTTON) {
			return pad.isButtonDown(slot);
		}
		if (kind == TouchState.AXIS) {
			float value = pad.getAxis(index);
			return pressed ? value > AXIS_THRESHOLD : value < -AXIS_THRESHOLD;
		}
		return false;
	}

	/**
	 * The binding as a button shows it (ItemButton): "Button 3", "Axis 1+" or "Axis 1-". The code
	 * doesn't give this member; the controller is not needed for this plainest form.
	 */
	public String getLabel(Marker4 controller) {
		if (kind == TouchState.AXIS) {
			return "Axis " + index + (pressed ? "+" : "-");
		}
		return "Button " + slot;
	}

	public boolean isPressedBy(Marker4 controller) {
		return matches(controller);
	}
}
