package app.ui;

import org.lwjgl.glfw.GLFWWindowIconifyCallback;

public final class WindowIconifyListener extends GLFWWindowIconifyCallback
{
	public final GlWindow window;
	
	public WindowIconifyListener(GlWindow window)
	{
		this.window = window;
	}
	
	@Override
	public final void invoke(long windowPointer, boolean iconified)
	{
		// The callback only queues a PauseToggler on the window, so the iconify state is handled
		// inside the window's own task processing.
		window.postTask(new PauseToggler(this, iconified));
	}
}
