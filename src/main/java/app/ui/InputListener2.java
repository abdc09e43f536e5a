package app.ui;

/**
 * Callbacks for entering and exiting, plus button press, release and drag with an amount; the
 * three button handlers return a boolean.
 */
public interface InputListener2
{
    void onEnter(final GamepadState state);
    
    void onExit(final Marker4 marker);
    
    boolean onPress(final GamepadState state, final int button);
    
    boolean onRelease(final GamepadState state, final int button);
    
    boolean onDrag(final GamepadState state, final int button, final float amount);
}
