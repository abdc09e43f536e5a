package app.ui;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.lwjgl3.angle.Lwjgl3GLES20;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.GridPoint2;

import java.io.PrintStream;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.PointerBuffer;
import org.lwjgl.glfw.GLFW;

/**
 * Graphics state of a GLFW window: GL bindings, sizes, frame timing and display modes.
 */
public final class WindowGraphics extends AbstractTask implements Disposable {
	public final GlWindow window;

	public volatile boolean active = true;
	public volatile boolean continuousRendering = true;
	public volatile int backBufferWidth;
	public volatile int backBufferHeight;
	public volatile int windowWidth;
	/** Framebuffer pixels per window unit (above 1 on scaled displays), as updateSizes last read them. */
	public float pixelScale = 1f;
	public volatile int windowHeight;
	public GlBinding gl20;
	public GlBufferApi gl30;
	public Delegate gl31;
	public Gl32Api gl32;

	/** The shader IntroScene draws its effects with; the code doesn't give what sets it, so none (the renderer picks one). */
	public Shader shader;
	public long lastFrameTime = -1;
	public float deltaTime;
	public final FramebufferResizeCallback resizeCallback;
	public long lastFpsTime = 0;
	public int frameCount;
	public int fps;

	/**
	 * Each profile branch builds one object and assigns it to every API field it implements, so
	 * gl20 is always set when construction succeeds. For GL30 and below, gl31 and gl32 stay null.
	 */
	public WindowGraphics (GlWindow window) {
		resizeCallback = new FramebufferResizeCallback(this);
		this.window = window;
		if (window.getSettings().apiType == GlProfile.GL32) {
			PointerBufferInit gl32Impl = new PointerBufferInit();
			gl32 = gl32Impl;
			gl31 = gl32Impl;
			gl30 = gl32Impl;
			gl20 = gl32Impl;
		} else if (window.getSettings().apiType == GlProfile.GL31) {
			NativeBufferHolder gl31Impl = new NativeBufferHolder();
			gl31 = gl31Impl;
			gl30 = gl31Impl;
			gl20 = gl31Impl;
		} else if (window.getSettings().apiType == GlProfile.GL30) {
			GlFramebufferFunctions glFramebufferFunctions = new GlFramebufferFunctions();
			gl30 = glFramebufferFunctions;
			gl20 = glFramebufferFunctions;
		} else {
			try {
				// GL20 uses GlContextBase; any other profile loads the ANGLE GLES20 backend by
				// reflection, and any failure is rethrown with its cause.
				gl20 = window.getSettings().apiType == GlProfile.GL20 ? new GlContextBase()
					: (GlBinding) Lwjgl3GLES20.class.newInstance();
			} catch (Throwable t) {
				throw new NestedIterationException("Couldn't instantiate GLES20.", t);
			}
			gl30 = null;
		}
		// Sizes are read before the resize callback is registered, and gl20 must already be
		// assigned for enableSeamlessCubeMap to query the version.
		updateSizes();
		enableSeamlessCubeMap();

		GLFW.glfwSetFramebufferSizeCallback(window.getWindowHandle(), resizeCallback);
	}

	public final void enableSeamlessCubeMap () {
		// GL_VERSION, GL_VENDOR, GL_RENDERER
		GlVersion version = new GlVersion(PlatformType.Desktop, gl20.glGetString(GL20.GL_VERSION),
			gl20.glGetString(GL20.GL_VENDOR), gl20.glGetString(GL20.GL_RENDERER));
		// Seamless cube map filtering is core from GL 3.2; older contexts need the ARB extension
		// before the enable call.
		if (version.major > 3 || (version.major == 3 && version.minor >= 2)
			|| GLFW.glfwExtensionSupported("GL_ARB_seamless_cube_map"))
			gl20.glEnable(0x884F); // GL_TEXTURE_CUBE_MAP_SEAMLESS
	}

	public final GlWindow getWindow () {
		return window;
	}

	/**
	 * Scratch buffers shared by updateSizes and getCurrentMonitor. Read index 0 straight after the
	 * GLFW call that fills them, because the next call overwrites them.
	 */
	public final IntBuffer sizeBufferA = BufferUtils.createIntBuffer(1);
	public final IntBuffer sizeBufferB = BufferUtils.createIntBuffer(1);

	/**
	 * Reads the framebuffer size and the window size from GLFW.
	 */
	public final void updateSizes () {
		// The framebuffer size is in pixels and the window size is in screen coordinates, so they
		// differ on scaled displays.
		GLFW.glfwGetFramebufferSize(window.windowHandle, sizeBufferA, sizeBufferB);
		backBufferWidth = sizeBufferA.get(0);
		backBufferHeight = sizeBufferB.get(0);
		GLFW.glfwGetWindowSize(window.windowHandle, sizeBufferA, sizeBufferB);
		windowWidth = sizeBufferA.get(0);
		windowHeight = sizeBufferB.get(0);
		pixelScale = windowWidth > 0 ? (float) backBufferWidth / windowWidth : 1f;
		new Graphics.BufferFormat(window.settings.redBits, window.settings.greenBits, window.settings.blueBits,
			window.settings.alphaBits, window.settings.depthBits, window.settings.stencilBits,
			window.settings.samples, false);
	}

	/**
	 * Updates the frame delta time and the frames per second counter.
	 */
	public final void update () {
		long time = System.nanoTime();
		// On the first call, or if the stored time is ahead of now, the baseline resets so that
		// deltaTime is 0 rather than negative.
		if (lastFrameTime == -1 || lastFrameTime > time) lastFrameTime = time;
		// For example, 16,666,667 ns between frames gives about 0.0167 s.
		deltaTime = (time - lastFrameTime) / 1000000000.0f;
		lastFrameTime = time;

		// fps calc
		if (time - lastFpsTime >= 1000000000) {
			fps = frameCount;
			frameCount = 0;
			lastFpsTime = time;
		}
		frameCount++;
	}

	/**
	 * @return the OpenGL ES 2.0 API
	 */
	public final GlBinding getGL20 () {
		return gl20;
	}

	/**
	 * @return the OpenGL ES 3.0 API or null if not supported.
	 */
	public final GlBufferApi getGL30 () {
		return gl30;
	}

	/**
	 * @return the OpenGL ES 3.1 API or null if not supported.
	 */
	public final Delegate getGL31 () {
		return gl31;
	}

	/**
	 * @return the OpenGL ES 3.2 API or null if not supported.
	 */
	public final Gl32Api getGL32 () {
		return gl32;
	}

	/**
	 * @return the framebuffer width when coordinates are in pixels, else the window width.
	 */
	public final int getBackBufferWidth () {
		return window.settings.coordinateMode == MeasureUnit.Pixels ? backBufferWidth : windowWidth;
	}

	/**
	 * @return the framebuffer height when coordinates are in pixels, else the window height.
	 */
	public final int getBackBufferHeight () {
		return window.settings.coordinateMode == MeasureUnit.Pixels ? backBufferHeight : windowHeight;
	}

	public final int getWidth () {
		return getBackBufferWidth();
	}

	public final int getHeight () {
		return getBackBufferHeight();
	}

	// Other names of getWidth/getHeight (ViewportUtil, HallOfFameScreen, SpiralMover: the size in the window's coordinates).
	public final int getScreenWidth () {
		return getWidth();
	}

	public final int getViewportWidth () {
		return getWidth();
	}

	public final int getViewportHeight () {
		return getHeight();
	}

	public final int getScreenHeight () {
		return getHeight();
	}

	/**
	 * The time span between the current frame and the last frame in seconds.
	 */
	public final float getDeltaTime () {
		return deltaTime;
	}

	/**
	 * Picks the monitor with the largest overlap with the window. If no monitor overlaps, it keeps
	 * the first one, so at least one monitor must be connected.
	 */
	public final LocalizedText getCurrentMonitor () {
		PointerBuffer monitorBuffer = GLFW.glfwGetMonitors();
		int monitorCount = monitorBuffer.limit();
		LocalizedText[] monitors = new LocalizedText[monitorCount];
		for (int i = 0; i < monitorBuffer.limit(); i++) {
			long monitor = monitorBuffer.get(i);
			PrintStream errorStream = WindowHints.errorStream;
			IntBuffer posX = BufferUtils.createIntBuffer(1);
			IntBuffer posY = BufferUtils.createIntBuffer(1);
			GLFW.glfwGetMonitorPos(monitor, posX, posY);
			monitors[i] = new IdLabel(monitor, posX.get(0), posY.get(0), GLFW.glfwGetMonitorName(monitor));
		}
		LocalizedText currentMonitor = monitors[0];

		int windowX, windowY, windowWidth, windowHeight;
		GLFW.glfwGetWindowPos(window.windowHandle, sizeBufferA, sizeBufferB);
		windowX = sizeBufferA.get(0);
		windowY = sizeBufferB.get(0);
		GLFW.glfwGetWindowSize(window.windowHandle, sizeBufferA, sizeBufferB);
		windowWidth = sizeBufferA.get(0);
		windowHeight = sizeBufferB.get(0);

		int overlap;
		int bestOverlap = 0;
		for (int i = 0; i < monitorCount; i++) {
			LocalizedText monitor = monitors[i];
			DisplayMode mode = WindowHints.getVideoMode(monitor);
			// Overlap is the area where the window and monitor rectangles intersect, and each axis
			// is clamped at 0 when they are disjoint. Example: a window at (100,100) of 800x600 on
			// a 1920x1080 monitor at the origin gives 800*600 = 480000.
			overlap = Math.max(0, Math.min(windowX + windowWidth, monitor.kind + mode.width) - Math.max(windowX, monitor.kind))
				* Math.max(0,
					Math.min(windowY + windowHeight, monitor.columns + mode.height) - Math.max(windowY, monitor.columns));
			// The comparison is strict, so on a tie the earlier monitor wins.
			if (bestOverlap < overlap) {
				bestOverlap = overlap;
				currentMonitor = monitor;
			}
		}
		return currentMonitor;
	}

	/**
	 * Returns the display modes of the current monitor.
	 *
	 * @return the display modes
	 */
	public final DisplayMode[] getMonitors () {
		return WindowHints.getVideoModes(getCurrentMonitor());
	}

	/**
	 * Frees up the resources of this object
	 */
	@Override
	public final void dispose () {
		// After this the framebuffer size callback registered in the constructor is released.
		resizeCallback.free();
	}

	public final void setDisplayMode (DisplayMode displayMode) {
		window.input.flushInput();
		TimedRange displayMode2 = (TimedRange) displayMode;
		// A nonzero monitor handle means the window is currently fullscreen.
		if (GLFW.glfwGetWindowMonitor(window.windowHandle) != 0) {
			TimedRange mode = WindowHints.getVideoMode(getCurrentMonitor());
			// The timestamp field is the monitor handle passed to glfwSetWindowMonitor.
			if (mode.timestamp != displayMode2.timestamp || mode.refreshRate != displayMode2.refreshRate) {
				// different monitor or refresh rate, switch the fullscreen monitor and video mode
				GLFW.glfwSetWindowMonitor(window.windowHandle, displayMode2.timestamp, 0, 0, displayMode2.width,
					displayMode2.height, displayMode2.refreshRate);
			} else {
				// same monitor and mode, just need to set window size
				GLFW.glfwSetWindowSize(window.windowHandle, displayMode2.width, displayMode2.height);
			}
		} else {
			// When going from windowed to fullscreen, the position, size and video mode are saved
			// so setWindowedSize can restore them.
			windowX = window.getWindowX(); // backup window location
			windowY = window.getWindowY();
			savedWindowWidth = this.windowWidth;
			savedWindowHeight = this.windowHeight;
			monitorMode = WindowHints.getVideoMode(getCurrentMonitor()); // for restoring
			GLFW.glfwSetWindowMonitor(window.windowHandle, displayMode2.timestamp, 0, 0, displayMode2.width,
				displayMode2.height, displayMode2.refreshRate);
		}
		updateSizes();
		boolean swapEnabled = window.settings.debugOverlay;
		window.settings.debugOverlay = swapEnabled;
		// The swap interval is 1 when settings.debugOverlay is true and 0 otherwise.
		GLFW.glfwSwapInterval(swapEnabled ? 1 : 0);
	}

	public int windowX, windowY, savedWindowWidth, savedWindowHeight;
	public TimedRange monitorMode = null;

	public final void setWindowedSize (int width, int height) {
		window.input.flushInput();
		if (GLFW.glfwGetWindowMonitor(window.windowHandle) != 0) {
			// If the window entered fullscreen without setDisplayMode, the windowed state is
			// captured here so a refresh rate is available. monitorMode is never cleared, so later
			// calls reuse the first saved values.
			if (monitorMode == null) {
				windowX = window.getWindowX(); // backup window location
				windowY = window.getWindowY();
				savedWindowWidth = this.windowWidth;
				savedWindowHeight = this.windowHeight;
				monitorMode = WindowHints.getVideoMode(getCurrentMonitor()); // for restoring
			}
			// Only the saved size returns to the saved position; any other size is centered on the
			// current monitor.
			if (width == savedWindowWidth && height == savedWindowHeight) {
				GLFW.glfwSetWindowMonitor(window.windowHandle, 0, windowX, windowY, width, height, monitorMode.refreshRate);
			} else {
				GridPoint2 center = WindowHints.computeCenteredPosition((IdLabel) getCurrentMonitor(), width, height);
				GLFW.glfwSetWindowMonitor(window.windowHandle, 0, center.x, center.y, width, height,
					monitorMode.refreshRate);
			}
		} else {
			boolean centerWindow = false;
			GridPoint2 center = null;
			// Centering happens only when the size actually changes.
			if (width != windowWidth || height != windowHeight) {
				centerWindow = true;
				center = WindowHints.computeCenteredPosition((IdLabel) getCurrentMonitor(), width, height);
			}
			GLFW.glfwSetWindowSize(window.windowHandle, width, height);
			if (centerWindow) {
				// Wayland does not let clients position windows, so the move is skipped there.
				if (GLFW.glfwGetPlatform() != GLFW.GLFW_PLATFORM_WAYLAND)
					GLFW.glfwSetWindowPos(window.windowHandle, center.x, center.y);
			}
		}
		updateSizes();
	}

	public final WindowEntry newManagedTexture (Bitmap data, int mipMapLevel, int offset) {
		return new WindowEntry(window, data, mipMapLevel, offset);
	}
}
