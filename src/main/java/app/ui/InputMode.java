package app.ui;

/**
 * The two ways input can drive a selection.
 */
public enum InputMode {
   keyboard,
   scroll;
}
