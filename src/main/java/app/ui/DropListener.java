package app.ui;

import org.lwjgl.glfw.GLFWDropCallback;

/**
 * GLFW file drop callback: hands the dropped paths to the window as a ClearPendingTask.
 */
public final class DropListener extends GLFWDropCallback {
	public final GlWindow holder;

	public DropListener(GlWindow holder) {
		this.holder = holder;
	}

	@Override
	public void invoke(long handle, int count, long names) {
		final String[] files = new String[count];
		for (int i = 0; i < count; i++) {
			files[i] = getName(names, i);
		}
		holder.postTask(new ClearPendingTask(this, files));
	}
}
