package app.ui;

/**
 * The desktop client's window callback: the window listener that DebugToggleTask finds on the
 * window when it is maximized or restored.
 */
public class ClientWindowCallback implements RenderableMarker {
}
