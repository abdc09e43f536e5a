package app.ui;

/**
 * Pair of press and release flags for one input.
 */
public class InputState {
    /**
     * True once the input has been pressed.
     */
    public boolean wasPressed;
    public boolean wasReleased;
}
