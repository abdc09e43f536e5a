package app.ui;

/**
 * The desktop client's window listener, given to the window configuration in main(); it is the
 * window callback that the window's tasks look up.
 */
public final class ClientInputHandler extends ClientWindowCallback {
}
