package app.ui;

import org.lwjgl.glfw.GLFWWindowRefreshCallback;

/**
 * GLFW window refresh callback: posts a DeferredCleanup to the window.
 */
public final class WindowRefreshHandler extends GLFWWindowRefreshCallback {
	public final GlWindow screen;

	public WindowRefreshHandler(GlWindow screen) {
		this.screen = screen;
	}

	@Override
	public void invoke(long handle) {
		screen.postTask(new DeferredCleanup(this));
	}
}
