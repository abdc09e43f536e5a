package app.ui;

/**
 * The Linux display server the client prefers to run under.
 */
public enum Compositor {
	X11, Wayland
}
