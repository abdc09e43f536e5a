/*
 * Supplies the GlyphMetrics constructor with a fixed controller layout built from GamepadAxis and
 * GamepadButton codes. A public static instance field offers a shared slot that this class never
 * assigns itself.
 */
package app.ui;

public final class GamepadMapping extends GlyphMetrics {

    // Static instance
    
    public static GamepadMapping instance;

    // Construction

    public GamepadMapping() {
        // The arguments are positional, so order matters: four stick axes, then sixteen button
        // slots, with -1 in the slot right after each shoulder button.
        super(
            GamepadAxis.LEFTX .getAxisCode(),
            GamepadAxis.LEFTY .getAxisCode(),
            GamepadAxis.RIGHTX.getAxisCode(),
            GamepadAxis.RIGHTY.getAxisCode(),
            GamepadButton.SOUTH       .getButtonCode(),
            GamepadButton.EAST        .getButtonCode(),
            GamepadButton.WEST        .getButtonCode(),
            GamepadButton.NORTH       .getButtonCode(),
            GamepadButton.BACK        .getButtonCode(),
            GamepadButton.START       .getButtonCode(),
            GamepadButton.LEFT_SHOULDER .getButtonCode(),
            -1,
            GamepadButton.RIGHT_SHOULDER.getButtonCode(),
            -1,
            GamepadButton.LEFT_STICK    .getButtonCode(),
            GamepadButton.RIGHT_STICK   .getButtonCode(),
            GamepadButton.DPAD_UP       .getButtonCode(),
            GamepadButton.DPAD_DOWN     .getButtonCode(),
            GamepadButton.DPAD_LEFT     .getButtonCode(),
            GamepadButton.DPAD_RIGHT    .getButtonCode());
    }
}
