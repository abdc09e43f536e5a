package app.ui;

import java.util.Properties;

/**
 * The game's Lifecycle, run by the application loop through GlWindow.renderFrame(): start() on
 * the first frame, pause() once every frame (the render), stop() and dispose() when the window
 * closes.
 */
public final class MainActivity implements Lifecycle {
	/** When the window was last stopped, or 0 while it runs. */
	public long stoppedAt;

	/**
	 * Creates the settings folders and loads the configuration; main() sizes the window from it,
	 * so this runs before the window exists. A missing file leaves the defaults.
	 */
	public MainActivity() {
		Settings.configDir.mkdirs();
		Settings.profileDir.mkdirs();
		Properties[] config = PropertiesLoader.loadProperties(Settings.configDir);
		ConfigWriter.apply(GameConfig.class, null, config);
		ConfigWriter.apply(LoginConfig.class, null, config);
	}

	@Override
	public void start() {
		Clock.startTime = System.currentTimeMillis();
		Clock.clock = 0;
		GameConfig.loadKeyBindings();
	}

	@Override
	public void resize(int width, int height) {
	}

	/** Renders one frame: advances the clock the game reads, then draws. */
	@Override
	public void pause() {
		Clock.clock = System.currentTimeMillis() - Clock.startTime;
		GlBinding gl = ServiceRegistry.textureCache;
		gl.glClearColor(0f, 0f, 0f, 1f);
		gl.glClear(0x4000 | 0x100); // GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT
	}

	@Override
	public void stop() {
		stoppedAt = System.currentTimeMillis();
	}

	@Override
	public void resume() {
		// The time spent paused does not count on the game clock.
		if (stoppedAt != 0) Clock.startTime += System.currentTimeMillis() - stoppedAt;
		stoppedAt = 0;
	}

	@Override
	public void dispose() {
		GameConfig.saveConfig();
	}
}
