/*
 * Copies a string to the system clipboard through GLFW, using the asset loader's window handle.
 */
package app.ui;

import org.lwjgl.glfw.GLFW;

public final class ClipboardUtil {

	public static void copyToClipboard(final String text) {
		GLFW.glfwSetClipboardString(ServiceRegistry.assetLoader.window.windowHandle, text);
	}

}
