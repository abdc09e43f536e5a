/*
 * Presents the client's WindowGraphics to libGDX through its Graphics interface, so that library
 * classes see the same window, sizes, frame timing and GL binding as the client. Most getters read
 * fields of the wrapped graphics or call GLFW on the handle that handle() returns. Monitors and
 * video modes from WindowHints are wrapped into the library's Monitor and DisplayMode types, and
 * findMonitor maps a library Monitor back by its position and name. The state held here is the
 * GL20 binding, a GLVersion built on first use, a frame counter, and a static cache of standard
 * cursors shared by every instance.
 */
package app.ui;

import com.badlogic.gdx.AbstractGraphics;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.GL31;
import com.badlogic.gdx.graphics.GL32;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.GLVersion;

import java.nio.IntBuffer;
import java.util.HashMap;

import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWVidMode;

/**
 * The library's view (Gdx.graphics) of a window's graphics, so that the library's own classes
 * that the client uses (Texture, ShaderProgram, ...) see the same window, sizes, frame timing and
 * GL binding as the client's WindowGraphics.
 */
public final class LibraryGraphics extends AbstractGraphics {
	/**
	 * Every size, timing, monitor and rendering-mode query is answered from this object or its
	 * window.
	 */
	public final WindowGraphics graphics;
	/**
	 * Starts as the client's own binding, cast at construction; setGL20 can replace it, and
	 * getGLVersion queries whatever it holds when first called.
	 */
	public GL20 gl20;
	/**
	 * Built on the first getGLVersion call and kept, so a later setGL20 does not change the
	 * reported version.
	 */
	public GLVersion glVersion;
	public long frameId;
	/**
	 * Starting at -1 makes the first query count a frame: a frame time of 1000 differs from -1, so
	 * frameId becomes 1.
	 */
	public long lastFrameSeen = -1;
	public static final HashMap<Integer, Long> systemCursors = new HashMap<>();

	public LibraryGraphics(WindowGraphics graphics) {
		this.graphics = graphics;
		this.gl20 = (GL20) graphics.gl20;
	}

	public long handle() {
		return graphics.window.windowHandle;
	}

	/**
	 * All three return false, which agrees with getGL30 to getGL32 returning null and their
	 * setters throwing.
	 */
	public boolean isGL30Available() {
		return false;
	}

	public boolean isGL31Available() {
		return false;
	}

	public boolean isGL32Available() {
		return false;
	}

	public GL20 getGL20() {
		return gl20;
	}

	/** The client's GL30 and later bindings are not the library's; the library sees none. */
	public GL30 getGL30() {
		return null;
	}

	public GL31 getGL31() {
		return null;
	}

	public GL32 getGL32() {
		return null;
	}

	public void setGL20(GL20 gl20) {
		this.gl20 = gl20;
	}

	public void setGL30(GL30 gl30) {
		throw new UnsupportedOperationException("The window has no library GL30 binding");
	}

	public void setGL31(GL31 gl31) {
		throw new UnsupportedOperationException("The window has no library GL31 binding");
	}

	public void setGL32(GL32 gl32) {
		throw new UnsupportedOperationException("The window has no library GL32 binding");
	}

	public int getWidth() {
		return graphics.getWidth();
	}

	public int getHeight() {
		return graphics.getHeight();
	}

	public int getBackBufferWidth() {
		return graphics.backBufferWidth;
	}

	public int getBackBufferHeight() {
		return graphics.backBufferHeight;
	}

	public int getSafeInsetLeft() {
		return 0;
	}

	public int getSafeInsetTop() {
		return 0;
	}

	public int getSafeInsetBottom() {
		return 0;
	}

	public int getSafeInsetRight() {
		return 0;
	}

	/** Counts the frames by the changes of the window's frame time. */
	public long getFrameId() {
		// A frame is counted only when this is queried, so several frames with no query between
		// them count as one; repeated calls within the same frame time return the same id.
		if (graphics.lastFrameTime != lastFrameSeen) {
			lastFrameSeen = graphics.lastFrameTime;
			frameId++;
		}
		return frameId;
	}

	public float getDeltaTime() {
		return graphics.deltaTime;
	}

	public int getFramesPerSecond() {
		return graphics.fps;
	}

	public GraphicsType getType() {
		return GraphicsType.LWJGL3;
	}

	public GLVersion getGLVersion() {
		// The version, vendor and renderer strings are read from the current GL20 binding only
		// once.
		if (glVersion == null) {
			glVersion = new GLVersion(Application.ApplicationType.Desktop, gl20.glGetString(GL20.GL_VERSION),
				gl20.glGetString(GL20.GL_VENDOR), gl20.glGetString(GL20.GL_RENDERER));
		}
		return glVersion;
	}

	public float getPpiX() {
		// There are 2.54 centimetres to an inch, so 40 pixels per centimetre gives 101.6 pixels
		// per inch.
		return getPpcX() * 2.54f;
	}

	public float getPpiY() {
		return getPpcY() * 2.54f;
	}

	/** Pixels per centimetre, from the physical size GLFW reports for the window's monitor. */
	public float getPpcX() {
		IdLabel monitor = (IdLabel) graphics.getCurrentMonitor();
		IntBuffer width = BufferUtils.createIntBuffer(1);
		IntBuffer height = BufferUtils.createIntBuffer(1);
		GLFW.glfwGetMonitorPhysicalSize(monitor.id, width, height);
		GLFWVidMode mode = GLFW.glfwGetVideoMode(monitor.id);
		// GLFW reports the physical size in millimetres, so 1920 pixels over 480 mm is 4 per mm,
		// times 10 gives 40 per cm; a reported width of 0 returns 0 rather than dividing by zero.
		return width.get(0) == 0 ? 0 : mode.width() / (float) width.get(0) * 10;
	}

	public float getPpcY() {
		IdLabel monitor = (IdLabel) graphics.getCurrentMonitor();
		IntBuffer width = BufferUtils.createIntBuffer(1);
		IntBuffer height = BufferUtils.createIntBuffer(1);
		GLFW.glfwGetMonitorPhysicalSize(monitor.id, width, height);
		GLFWVidMode mode = GLFW.glfwGetVideoMode(monitor.id);
		return height.get(0) == 0 ? 0 : mode.height() / (float) height.get(0) * 10;
	}

	public boolean supportsDisplayModeChange() {
		return true;
	}

	public static Monitor toMonitor(LocalizedText monitor) {
		// The empty anonymous subclass reaches the library's protected constructor; kind and
		// columns become the virtual x and y.
		return new Monitor(monitor.kind, monitor.columns, monitor.text) {
		};
	}

	public static DisplayMode toDisplayMode(app.ui.DisplayMode mode) {
		return new DisplayMode(mode.width, mode.height, mode.refreshRate, mode.bitsPerPixel) {
		};
	}

	public Monitor getPrimaryMonitor() {
		// The first monitor WindowHints lists is taken as primary; an empty list throws
		// ArrayIndexOutOfBoundsException.
		return toMonitor(WindowHints.getMonitors()[0]);
	}

	public Monitor getMonitor() {
		return toMonitor(graphics.getCurrentMonitor());
	}

	public Monitor[] getMonitors() {
		LocalizedText[] monitors = WindowHints.getMonitors();
		Monitor[] result = new Monitor[monitors.length];
		for (int i = 0; i < monitors.length; i++) result[i] = toMonitor(monitors[i]);
		return result;
	}

	public DisplayMode[] getDisplayModes() {
		app.ui.DisplayMode[] modes = graphics.getMonitors();
		DisplayMode[] result = new DisplayMode[modes.length];
		for (int i = 0; i < modes.length; i++) result[i] = toDisplayMode(modes[i]);
		return result;
	}

	/** The modes of the named monitor: the library's monitors carry position and name only. */
	public DisplayMode[] getDisplayModes(Monitor monitor) {
		app.ui.DisplayMode[] modes = WindowHints.getVideoModes(findMonitor(monitor));
		DisplayMode[] result = new DisplayMode[modes.length];
		for (int i = 0; i < modes.length; i++) result[i] = toDisplayMode(modes[i]);
		return result;
	}

	public DisplayMode getDisplayMode() {
		return toDisplayMode(WindowHints.getVideoMode(graphics.getCurrentMonitor()));
	}

	public DisplayMode getDisplayMode(Monitor monitor) {
		return toDisplayMode(WindowHints.getVideoMode(findMonitor(monitor)));
	}

	public static IdLabel findMonitor(Monitor monitor) {
		for (LocalizedText m : WindowHints.getMonitors()) {
			// Matches on all three of virtual x, virtual y and name, the only data a library
			// Monitor carries here.
			if (m.kind == monitor.virtualX && m.columns == monitor.virtualY && m.text.equals(monitor.name)) return (IdLabel) m;
		}
		// An unmatched monitor throws rather than returning null, so the display-mode lookups
		// never see null.
		throw new IllegalArgumentException("No such monitor: " + monitor.name);
	}

	/** Switches to the mode of the current monitor with the same size and refresh rate. */
	public boolean setFullscreenMode(DisplayMode displayMode) {
		// Bits per pixel are not compared, and the first match wins; with no match the mode is
		// left as it was.
		for (app.ui.DisplayMode mode : graphics.getMonitors()) {
			if (mode.width == displayMode.width && mode.height == displayMode.height
				&& mode.refreshRate == displayMode.refreshRate) {
				graphics.setDisplayMode(mode);
				return true;
			}
		}
		return false;
	}

	public boolean setWindowedMode(int width, int height) {
		// Reports true whatever the outcome of the resize.
		graphics.setWindowedSize(width, height);
		return true;
	}

	public void setTitle(String title) {
		// A null title is passed to GLFW as an empty string.
		GLFW.glfwSetWindowTitle(handle(), title == null ? "" : title);
	}

	public void setUndecorated(boolean undecorated) {
		// The attribute is "decorated", so the flag is inverted.
		GLFW.glfwSetWindowAttrib(handle(), GLFW.GLFW_DECORATED, undecorated ? GLFW.GLFW_FALSE : GLFW.GLFW_TRUE);
	}

	public void setResizable(boolean resizable) {
		GLFW.glfwSetWindowAttrib(handle(), GLFW.GLFW_RESIZABLE, resizable ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE);
	}

	public void setVSync(boolean vsync) {
		graphics.window.settings.debugOverlay = vsync;
		// An interval of 1 waits for one vertical blank per buffer swap; 0 swaps at once.
		GLFW.glfwSwapInterval(vsync ? 1 : 0);
	}

	public void setForegroundFPS(int fps) {
		graphics.window.settings.auxBuffers = fps;
	}

	public BufferFormat getBufferFormat() {
		WindowHints s = graphics.window.settings;
		return new BufferFormat(s.redBits, s.greenBits, s.blueBits, s.alphaBits, s.depthBits, s.stencilBits, s.samples, false);
	}

	public boolean supportsExtension(String extension) {
		return GLFW.glfwExtensionSupported(extension);
	}

	public void setContinuousRendering(boolean isContinuous) {
		graphics.continuousRendering = isContinuous;
	}

	public boolean isContinuousRendering() {
		return graphics.continuousRendering;
	}

	public void requestRendering() {
		graphics.window.requestRedraw();
	}

	public boolean isFullscreen() {
		// GLFW returns a non-zero monitor only for a window in fullscreen.
		return GLFW.glfwGetWindowMonitor(handle()) != 0;
	}

	public Cursor newCursor(Pixmap pixmap, int xHotspot, int yHotspot) {
		return new WindowEntry(graphics.window, pixmap, xHotspot, yHotspot);
	}

	public void setCursor(Cursor cursor) {
		// Only cursors made by newCursor can be set; any other Cursor fails the cast with
		// ClassCastException.
		GLFW.glfwSetCursor(handle(), ((WindowEntry) cursor).glfwCursor);
	}

	public void setSystemCursor(Cursor.SystemCursor systemCursor) {
		int shape;
		switch (systemCursor) {
		case Crosshair: shape = GLFW.GLFW_CROSSHAIR_CURSOR; break;
		case Hand: shape = GLFW.GLFW_HAND_CURSOR; break;
		case HorizontalResize: shape = GLFW.GLFW_HRESIZE_CURSOR; break;
		case VerticalResize: shape = GLFW.GLFW_VRESIZE_CURSOR; break;
		case Ibeam: shape = GLFW.GLFW_IBEAM_CURSOR; break;
		case NotAllowed: shape = GLFW.GLFW_NOT_ALLOWED_CURSOR; break;
		case None:
			// None hides the cursor and keeps its current shape.
			GLFW.glfwSetInputMode(handle(), GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_HIDDEN);
			return;
		// Arrow and any shape not listed above fall back to the arrow.
		default: shape = GLFW.GLFW_ARROW_CURSOR; break;
		}
		// Restores normal mode in case an earlier None call hid the cursor.
		GLFW.glfwSetInputMode(handle(), GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_NORMAL);
		// Standard cursors are created once and live as long as GLFW.
		Long cursor = systemCursors.get(shape);
		// The cache is keyed by shape, so each standard cursor is created at most once across all
		// instances.
		if (cursor == null) systemCursors.put(shape, cursor = GLFW.glfwCreateStandardCursor(shape));
		GLFW.glfwSetCursor(handle(), cursor);
	}
}
