package app.ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;

/**
 * The desktop application: creates the GLFW window for a Lifecycle and runs the loop that
 * renders it, polls events and runs posted tasks until the window closes. Constructing it runs
 * the whole application and returns after the last window is gone.
 */
public class PlatformInfo implements Application {
	public final WindowHints config;
	public final DrawList windows = new DrawList();
	public final DrawList lifecycleListeners = new DrawList();
	public final DrawList runnables = new DrawList();
	public final DrawList executedRunnables = new DrawList();
	public volatile GlWindow currentWindow;
	public volatile boolean running = true;
	/** When the next frame is due, in nanoseconds. */
	public long nextFrameTime;

	public PlatformInfo(Lifecycle listener, WindowHints config) {
		GlfwLoader.ensureLoaded();
		// Pixmap and the other native-backed library classes need their natives loaded first.
		GdxNativesLoader.load();
		this.config = WindowHints.copy(config);
		if (this.config.title == null) this.config.title = listener.getClass().getSimpleName();
		ServiceRegistry.platformInfo = this;
		// libGDX keys its managed shaders and textures by Gdx.app, so it is set before the first
		// window makes any.
		Gdx.app = this;
		FileHandleFactory files = new FileHandleFactory();
		ServiceRegistry.soundHandler = files;
		Gdx.files = files;
		// Links and HTTP requests (GameClient, BrokerWindow, DonationDialog open pages through it).
		ServiceRegistry.displayManager = new BrowserLauncher(this.config);
		GlWindow window = createWindow(this.config, listener);
		windows.add(window);
		try {
			loop();
			for (int i = lifecycleListeners.size - 1; i >= 0; i--) {
				Suspendable l = (Suspendable) lifecycleListeners.get(i);
				l.pause();
				l.dispose();
			}
			lifecycleListeners.clear();
			for (Object w : windows) ((GlWindow) w).dispose();
			windows.clear();
		} finally {
			GLFW.glfwTerminate();
			GlfwLoader.errorCallback.free();
			GlfwLoader.errorCallback = null;
		}
	}

	/** Runs the task on the render thread at the end of the next loop pass. */
	public void post(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	/** The kind of platform the program runs on: this application is the desktop one. */
	public PlatformType getPlatformType() {
		return PlatformType.Desktop;
	}

	public PlatformType getPlatform() {
		return getPlatformType();
	}

	// The names other files post under.
	public void postRunnable(Runnable runnable) { post(runnable); }
	public void runLater(Runnable runnable) { post(runnable); }
	public void runOnMainThread(Runnable runnable) { post(runnable); }
	public void submit(Runnable runnable) { post(runnable); }
	public void whenReady(Runnable runnable) { post(runnable); }
	public void subscribe(Runnable runnable) { post(runnable); }

	// libGDX's Application, as Gdx.app: the library's own classes ask it for the platform. The code
	// gives nothing of it beyond the loop above; the answers are this application's.
	public int logLevel = LOG_INFO;
	public ApplicationLogger applicationLogger;
	/** Library listeners, each with the Suspendable that the loop pauses and disposes. */
	public final java.util.Map<LifecycleListener, Suspendable> libraryListeners = new java.util.HashMap<>();

	/** The windows run the program's own Lifecycle, not a libGDX listener: there is none to give. */
	@Override public ApplicationListener getApplicationListener() { return null; }
	@Override public Graphics getGraphics() { return Gdx.graphics; }
	@Override public Audio getAudio() { return Gdx.audio; }
	@Override public Input getInput() { return Gdx.input; }
	@Override public Files getFiles() { return Gdx.files; }
	@Override public Net getNet() { return Gdx.net; }

	@Override public void log(String tag, String message) {
		if (logLevel >= LOG_INFO) print(false, tag, message, null);
	}
	@Override public void log(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_INFO) print(false, tag, message, exception);
	}
	@Override public void error(String tag, String message) {
		if (logLevel >= LOG_ERROR) print(true, tag, message, null);
	}
	@Override public void error(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_ERROR) print(true, tag, message, exception);
	}
	@Override public void debug(String tag, String message) {
		if (logLevel >= LOG_DEBUG) print(false, tag, message, null);
	}
	@Override public void debug(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_DEBUG) print(false, tag, message, exception);
	}

	/** Hands a message to the set logger, or else prints it (errors to stderr). */
	private void print(boolean error, String tag, String message, Throwable exception) {
		if (applicationLogger != null) {
			if (error) applicationLogger.error(tag, message, exception);
			else applicationLogger.log(tag, message, exception);
			return;
		}
		(error ? System.err : System.out).println("[" + tag + "] " + message);
		if (exception != null) exception.printStackTrace(error ? System.err : System.out);
	}

	@Override public void setLogLevel(int logLevel) { this.logLevel = logLevel; }
	@Override public int getLogLevel() { return logLevel; }
	@Override public void setApplicationLogger(ApplicationLogger logger) { this.applicationLogger = logger; }
	@Override public ApplicationLogger getApplicationLogger() { return applicationLogger; }
	@Override public ApplicationType getType() { return ApplicationType.Desktop; }
	@Override public int getVersion() { return 0; }
	@Override public long getJavaHeap() { return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory(); }
	@Override public long getNativeHeap() { return getJavaHeap(); }

	/** The program keeps its settings in its own config files; nothing asks libGDX for preferences. */
	@Override public Preferences getPreferences(String name) {
		throw new UnsupportedOperationException("preferences: " + name);
	}

	/** The system clipboard, through the current window (as ClipboardUtil copies). */
	@Override public Clipboard getClipboard() {
		return new Clipboard() {
			@Override public boolean hasContents() {
				String text = getContents();
				return text != null && !text.isEmpty();
			}
			@Override public String getContents() {
				GlWindow window = currentWindow;
				return window == null ? null : GLFW.glfwGetClipboardString(window.windowHandle);
			}
			@Override public void setContents(String content) {
				GlWindow window = currentWindow;
				if (window != null) GLFW.glfwSetClipboardString(window.windowHandle, content);
			}
		};
	}

	/** Ends the loop; the windows are disposed as when the last one closes. */
	@Override public void exit() { running = false; }

	@Override public void addLifecycleListener(LifecycleListener listener) {
		Suspendable suspendable = new Suspendable() {
			@Override public void pause() { listener.pause(); }
			@Override public void resume() { listener.resume(); }
			@Override public void dispose() { listener.dispose(); }
		};
		synchronized (lifecycleListeners) {
			libraryListeners.put(listener, suspendable);
		}
		register(suspendable);
	}

	@Override public void removeLifecycleListener(LifecycleListener listener) {
		Suspendable suspendable;
		synchronized (lifecycleListeners) {
			suspendable = libraryListeners.remove(listener);
		}
		if (suspendable != null) unregister(suspendable);
	}

	/**
	 * Adds a listener that is paused and resumed with the window, and paused and disposed when
	 * the last window closes.
	 */
	public void register(Suspendable listener) {
		synchronized (lifecycleListeners) {
			lifecycleListeners.add(listener);
		}
	}

	public void unregister(Suspendable listener) {
		synchronized (lifecycleListeners) {
			lifecycleListeners.removeValue(listener, true);
		}
	}

	public final void loop() {
		DrawList closedWindows = new DrawList();
		while (running && windows.size > 0) {
			boolean haveWindowsRendered = false;
			closedWindows.clear();
			int targetFramerate = -2;
			for (Object o : windows) {
				GlWindow window = (GlWindow) o;
				if (currentWindow != window) makeCurrent(window);
				if (targetFramerate == -2) targetFramerate = window.settings.auxBuffers;
				synchronized (lifecycleListeners) {
					haveWindowsRendered |= window.renderFrame();
				}
				if (GLFW.glfwWindowShouldClose(window.windowHandle)) closedWindows.add(window);
			}
			GLFW.glfwPollEvents();

			boolean shouldRequestRendering;
			synchronized (runnables) {
				shouldRequestRendering = runnables.size > 0;
				executedRunnables.clear();
				executedRunnables.addAll(runnables);
				runnables.clear();
			}
			for (Object runnable : executedRunnables) ((Runnable) runnable).run();
			if (shouldRequestRendering) {
				for (Object window : windows) ((GlWindow) window).requestRedraw();
			}

			for (Object o : closedWindows) {
				GlWindow closed = (GlWindow) o;
				// The last window takes the lifecycle listeners with it.
				if (windows.size == 1) {
					for (int i = lifecycleListeners.size - 1; i >= 0; i--) {
						Suspendable l = (Suspendable) lifecycleListeners.get(i);
						l.pause();
						l.dispose();
					}
					lifecycleListeners.clear();
				}
				closed.dispose();
				windows.removeValue(closed, false);
			}

			// Idle windows wait at the idle frame rate; rendering ones at the foreground rate.
			int frameRate = haveWindowsRendered ? targetFramerate : config.frameRate;
			if (frameRate > 0) sync(frameRate);
		}
	}

	/** Sleeps until the next frame is due at the given rate. */
	public final void sync(int frameRate) {
		long now = System.nanoTime();
		long frame = 1000000000L / frameRate;
		// A frame that ran late starts the schedule anew instead of rushing to catch up.
		nextFrameTime = nextFrameTime > now - frame ? nextFrameTime + frame : now + frame;
		long wait = nextFrameTime - now;
		if (wait <= 0) return;
		try {
			Thread.sleep(wait / 1000000L, (int) (wait % 1000000L));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			running = false;
		}
	}

	public GlWindow createWindow(WindowHints config, Lifecycle listener) {
		GlWindow window = new GlWindow(listener, lifecycleListeners, config, this);
		long handle = createGlfwWindow(config);
		window.windowHandle = handle;
		window.input = new InputState(window);
		window.screen = new WindowGraphics(window);
		GLFW.glfwSetWindowFocusCallback(handle, window.focusCallback);
		GLFW.glfwSetWindowIconifyCallback(handle, window.iconifyCallback);
		GLFW.glfwSetWindowMaximizeCallback(handle, window.maximizeCallback);
		GLFW.glfwSetWindowCloseCallback(handle, window.closeCallback);
		GLFW.glfwSetDropCallback(handle, window.dropCallback);
		GLFW.glfwSetWindowRefreshCallback(handle, window.refreshCallback);
		if (config.showCursor) GLFW.glfwShowWindow(handle);
		else GLFW.glfwHideWindow(handle);
		for (int i = 0; i < 2; i++) {
			window.screen.gl20.glClearColor(config.clearColor.r, config.clearColor.g, config.clearColor.b, config.clearColor.a);
			window.screen.gl20.glClear(GL11.GL_COLOR_BUFFER_BIT);
			GLFW.glfwSwapBuffers(handle);
		}
		makeCurrent(window);
		return window;
	}

	/**
	 * Makes the window's context current; the library's own classes (Texture, ShaderProgram, ...)
	 * then draw through the window's GL binding as well.
	 */
	public final void makeCurrent(GlWindow window) {
		window.makeContextCurrent();
		currentWindow = window;
		Gdx.gl = Gdx.gl20 = (GL20) window.screen.gl20;
		Gdx.graphics = new LibraryGraphics(window.screen);
	}

	public static long createGlfwWindow(WindowHints config) {
		GLFW.glfwDefaultWindowHints();
		GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
		GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, config.vsync ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE);
		GLFW.glfwWindowHint(GLFW.GLFW_MAXIMIZED, config.borderless ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE);
		GLFW.glfwWindowHint(GLFW.GLFW_AUTO_ICONIFY, config.resizable ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE);
		GLFW.glfwWindowHint(GLFW.GLFW_RED_BITS, config.redBits);
		GLFW.glfwWindowHint(GLFW.GLFW_GREEN_BITS, config.greenBits);
		GLFW.glfwWindowHint(GLFW.GLFW_BLUE_BITS, config.blueBits);
		GLFW.glfwWindowHint(GLFW.GLFW_ALPHA_BITS, config.alphaBits);
		GLFW.glfwWindowHint(GLFW.GLFW_STENCIL_BITS, config.stencilBits);
		GLFW.glfwWindowHint(GLFW.GLFW_DEPTH_BITS, config.depthBits);
		GLFW.glfwWindowHint(GLFW.GLFW_SAMPLES, config.samples);
		if (config.apiType == GlProfile.GL30 || config.apiType == GlProfile.GL31 || config.apiType == GlProfile.GL32) {
			GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MAJOR, config.majorVersion);
			GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MINOR, config.minorVersion);
			if (GLFW.glfwGetPlatform() == GLFW.GLFW_PLATFORM_COCOA) {
				GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_FORWARD_COMPAT, GLFW.GLFW_TRUE);
				GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_PROFILE, GLFW.GLFW_OPENGL_CORE_PROFILE);
			}
		} else if (config.apiType == GlProfile.ANGLE_GLES20) {
			GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_OPENGL_ES_API);
			GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_CREATION_API, GLFW.GLFW_EGL_CONTEXT_API);
			GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MAJOR, 2);
			GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MINOR, 0);
		}
		if (config.debug) GLFW.glfwWindowHint(GLFW.GLFW_TRANSPARENT_FRAMEBUFFER, GLFW.GLFW_TRUE);
		if (config.decorated) GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_DEBUG_CONTEXT, GLFW.GLFW_TRUE);
		config.applyHints();

		long handle;
		if (config.controller != null) {
			GLFW.glfwWindowHint(GLFW.GLFW_REFRESH_RATE, config.controller.refreshRate);
			handle = GLFW.glfwCreateWindow(config.controller.width, config.controller.height, config.title,
				config.controller.timestamp, 0);
		} else {
			GLFW.glfwWindowHint(GLFW.GLFW_DECORATED, config.fullscreen ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE);
			handle = GLFW.glfwCreateWindow(config.width, config.height, config.title, 0, 0);
		}
		if (handle == 0) throw new IllegalStateException("Couldn't create window");
		GLFW.glfwSetWindowSizeLimits(handle, config.scaleX > -1 ? config.scaleX : GLFW.GLFW_DONT_CARE,
			config.scaleY > -1 ? config.scaleY : GLFW.GLFW_DONT_CARE,
			config.frameLimit > -1 ? config.frameLimit : GLFW.GLFW_DONT_CARE,
			config.layer > -1 ? config.layer : GLFW.GLFW_DONT_CARE);
		if (config.controller == null) {
			if (GLFW.glfwGetPlatform() != GLFW.GLFW_PLATFORM_WAYLAND) {
				if (config.originX == -1 && config.originY == -1) {
					IdLabel monitor = config.renderer != null ? config.renderer
						: (IdLabel) WindowHints.getMonitors()[0];
					com.badlogic.gdx.math.GridPoint2 pos = WindowHints.computeCenteredPosition(monitor, config.width, config.height);
					GLFW.glfwSetWindowPos(handle, pos.x, pos.y);
				} else {
					GLFW.glfwSetWindowPos(handle, config.originX, config.originY);
				}
			}
			if (config.borderless) GLFW.glfwMaximizeWindow(handle);
		}
		GLFW.glfwMakeContextCurrent(handle);
		GLFW.glfwSwapInterval(config.debugOverlay ? 1 : 0);
		if (config.apiType != GlProfile.ANGLE_GLES20) GL.createCapabilities();
		return handle;
	}
}
