package app.ui;

/** What a gamepad binding reads: a button, or one direction of an axis. */
public enum TouchState {
	BUTTON,
	AXIS;

	public static final TouchState[] VALUES = values();
}
