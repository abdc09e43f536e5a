package app.ui;

import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.Pixmap;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWImage;

/**
 * A mouse cursor image created for one window (also the library's Cursor). Every live cursor is listed in entries, so that
 * a closing window disposes the cursors it owns.
 */
public final class WindowEntry implements Disposable, Cursor {
	public static final DrawList entries = new DrawList();

	public final GlWindow window;
	public Pixmap pixmapCopy;
	public GLFWImage glfwImage;
	public final long glfwCursor;

	public WindowEntry(GlWindow window, Pixmap pixmap, int xHotspot, int yHotspot) {
		this.window = window;
		if (pixmap.getFormat() != Pixmap.Format.RGBA8888) {
			throw new IllegalArgumentException("Cursor image pixmap is not in RGBA8888 format.");
		}
		if (xHotspot < 0 || xHotspot >= pixmap.getWidth() || yHotspot < 0 || yHotspot >= pixmap.getHeight()) {
			throw new IllegalArgumentException("xHotspot coordinate of " + xHotspot + "," + yHotspot
				+ " is not within image width bounds: [0, " + pixmap.getWidth() + ").");
		}
		// GLFW reads the pixels when the cursor is created; the copy keeps them alive until then.
		pixmapCopy = new Pixmap(pixmap.getWidth(), pixmap.getHeight(), Pixmap.Format.RGBA8888);
		pixmapCopy.setBlending(Pixmap.Blending.None);
		pixmapCopy.drawPixmap(pixmap, 0, 0);

		glfwImage = GLFWImage.malloc();
		glfwImage.width(pixmapCopy.getWidth());
		glfwImage.height(pixmapCopy.getHeight());
		glfwImage.pixels(pixmapCopy.getPixels());
		glfwCursor = GLFW.glfwCreateCursor(glfwImage, xHotspot, yHotspot);
		entries.add(this);
	}

	@Override
	public void dispose() {
		if (pixmapCopy == null) {
			throw new IllegalStateException("Cursor already disposed");
		}
		entries.removeValue(this, true);
		pixmapCopy.dispose();
		pixmapCopy = null;
		glfwImage.free();
		GLFW.glfwDestroyCursor(glfwCursor);
	}
}
