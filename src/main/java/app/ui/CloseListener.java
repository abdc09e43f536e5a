package app.ui;

import org.lwjgl.glfw.GLFWWindowCloseCallback;

/**
 * GLFW window close callback. GLFW has already flagged the window to close; the callback wakes
 * the window so the application loop sees the flag and disposes it on its next pass.
 */
public final class CloseListener extends GLFWWindowCloseCallback {
	public final GlWindow window;

	public CloseListener(GlWindow window) {
		this.window = window;
	}

	@Override
	public void invoke(long handle) {
		window.requestRedraw();
	}
}
