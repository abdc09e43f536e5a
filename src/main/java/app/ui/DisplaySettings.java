/*
 * Holds window and rendering options, with defaults set by the constructor, single-field setters,
 * and copyFrom to take every value from another instance.
 */
package app.ui;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.graphics.Color;

import java.util.Arrays;

public class DisplaySettings {
	public int originX;
	public int originY;
	public int width;
	public int height;
	public int scaleX;
	public int scaleY;
	public int frameLimit;
	public int layer;
	public boolean vsync;
	public boolean fullscreen;
	public boolean borderless;
	public IdLabel renderer;
	public boolean resizable;
	public FileType loader;
	public String[] assetPaths;
	public RenderableMarker inputHandler;
	public TimedRange controller;
	public String title;
	public Color clearColor;
	public boolean showCursor;
	public boolean debugOverlay;

	public DisplaySettings() {
		// Origin, scale, frame limit and layer default to -1; the window starts at 640 by 480,
		// fullscreen, with vsync on.
		this.originX = -1;
		this.originY = -1;
		this.width = 640;
		this.height = 480;
		this.scaleX = -1;
		this.scaleY = -1;
		this.frameLimit = -1;
		this.layer = -1;
		this.vsync = true;
		this.fullscreen = true;
		this.borderless = false;
		this.resizable = true;
		this.clearColor = Color.BLACK;
		this.showCursor = true;
		this.debugOverlay = true;
	}

	/**
	 * Every field is copied, including lowPower, which is declared further down. Only assetPaths
	 * gets a new array, so later changes to the other array are not seen here. If other has no
	 * asset paths, this keeps its own array rather than becoming null. Renderer, colour and
	 * handlers stay shared references.
	 */
	public final void copyFrom(DisplaySettings other) {
		this.originX = other.originX;
		this.originY = other.originY;
		this.width = other.width;
		this.height = other.height;
		this.scaleX = other.scaleX;
		this.scaleY = other.scaleY;
		this.frameLimit = other.frameLimit;
		this.layer = other.layer;
		this.vsync = other.vsync;
		this.fullscreen = other.fullscreen;
		this.borderless = other.borderless;
		this.renderer = other.renderer;
		this.resizable = other.resizable;
		this.loader = other.loader;
		String[] assetPaths;
		if ((assetPaths = other.assetPaths) != null) {
			this.assetPaths = Arrays.copyOf(assetPaths, assetPaths.length);
		}

		this.inputHandler = other.inputHandler;
		this.controller = other.controller;
		this.title = other.title;
		this.clearColor = other.clearColor;
		this.showCursor = other.showCursor;
		this.debugOverlay = other.debugOverlay;
		this.lowPower = other.lowPower;
	}

	public final void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final void setFullscreen(boolean fullscreen) {
		this.fullscreen = fullscreen;
	}

	/** Low-power graphics, as the server's PlatformCheck sets it; the code doesn't give what reads it. */
	public boolean lowPower;

	public final void setLowPower(boolean lowPower) {
		this.lowPower = lowPower;
	}

	public final void setBorderless(boolean borderless) {
		this.borderless = borderless;
	}

	public final void enableResizable() {
		this.resizable = true;
	}

	public final void setOrigin(int originX, int originY) {
		this.originX = originX;
		this.originY = originY;
	}

	/**
	 * The given array is stored directly, not copied, unlike in copyFrom.
	 */
	public final void setAssetPaths(FileType loader, String... assetPaths) {
		this.loader = loader;
		this.assetPaths = assetPaths;
	}

	public final void setInputHandler(ClientInputHandler inputHandler) {
		this.inputHandler = inputHandler;
	}

	public final void setController(DisplayMode mode) {
		// The cast throws ClassCastException for any mode that is not a TimedRange; null passes
		// through.
		this.controller = (TimedRange) mode;
	}

	public final void setTitle() {
		this.title = "PokeJIA";
	}

	public final void setDebugOverlay(boolean debugOverlay) {
		this.debugOverlay = debugOverlay;
	}
}
