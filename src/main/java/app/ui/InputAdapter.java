package app.ui;

/**
 * A gamepad listener that handles nothing: subclasses override the events they want.
 */
public class InputAdapter implements InputListener2 {
	@Override
	public void onEnter(GamepadState state) {
	}

	@Override
	public void onExit(Marker4 marker) {
	}

	@Override
	public boolean onPress(GamepadState state, int button) {
		return false;
	}

	@Override
	public boolean onRelease(GamepadState state, int button) {
		return false;
	}

	@Override
	public boolean onDrag(GamepadState state, int button, float amount) {
		return false;
	}
}
