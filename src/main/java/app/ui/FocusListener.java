package app.ui;

import org.lwjgl.glfw.GLFWWindowFocusCallback;

/**
 * GLFW window focus callback. With pause-on-focus-loss set (WindowHints.transparent), losing the
 * focus pauses the lifecycle listeners and stops the renderer, and regaining it resumes them.
 */
public final class FocusListener extends GLFWWindowFocusCallback {
	public final GlWindow window;

	public FocusListener(GlWindow window) {
		this.window = window;
	}

	@Override
	public void invoke(long handle, boolean focused) {
		window.postTask(() -> {
			if (!window.settings.transparent) return;
			synchronized (window.drawList) {
				for (Object listener : window.drawList) {
					if (focused) ((Suspendable) listener).resume();
					else ((Suspendable) listener).pause();
				}
			}
			if (focused) window.renderer.resume();
			else window.renderer.pause();
		});
	}
}
