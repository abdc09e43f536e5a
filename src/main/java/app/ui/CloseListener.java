package app.ui;

import org.lwjgl.glfw.GLFWWindowCloseCallback;

/**
 * GLFW window close callback. GLFW has already flagged the window to close; the callback wakes
 * the window so the application loop sees the flag and disposes it on its next pass.
 */
public final class CloseListener extends GLFWWindowCloseCallback {
	/** The window; SoundCleanupTask, the runnable a close request posts, reads it as view. */
	public final GlWindow window, view;

	public CloseListener(GlWindow window) {
		this.window = this.view = window;
	}

	@Override
	public void invoke(long handle) {
		window.requestRedraw();
	}
}
