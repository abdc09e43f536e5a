package app.ui;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;

/**
 * Initialises GLFW once per process, before the first window or monitor query.
 */
public final class GlfwLoader {
	public static GLFWErrorCallback errorCallback;

	public static synchronized void ensureLoaded() {
		if (errorCallback != null) return;
		errorCallback = GLFWErrorCallback.createPrint(WindowHints.errorStream);
		GLFW.glfwSetErrorCallback(errorCallback);
		// Joystick hats are read as hats, not as extra buttons.
		GLFW.glfwInitHint(GLFW.GLFW_JOYSTICK_HAT_BUTTONS, GLFW.GLFW_FALSE);
		if (!GLFW.glfwInit()) {
			throw new IllegalStateException("Unable to initialize GLFW");
		}
	}
}
