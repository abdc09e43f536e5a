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
	/** The toolkit's root, sized to the window: it holds the GameRoot, takes the input and draws. */
	public final Event ui = new Event(null);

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
		ConfigWriter.apply(Settings.class, null, config);
	}

	@Override
	public void start() {
		Clock.startTime = System.currentTimeMillis();
		Clock.clock = 0;
		GameGlobals.mainActivity = this;
		GameConfig.loadKeyBindings();
		// The locale's date formats that chat, mail and the trade windows show times with.
		GameConfig.initBindings();
		// The launcher polls these while the loading runs in the background.
		GameGlobals.scoreState = new ScoreState();
		GameGlobals.defaultConfig = new GameSettings();
		GameGlobals.defaultConfig.start();
		GameRoot root = new GameRoot();
		root.showScreen(null, new LauncherScreen(root));
		ui.addChild(root);
	}

	@Override
	public void resize(int width, int height) {
		ui.setSize(width, height);
	}

	/** Renders one frame: advances the clock the game reads, then draws. */
	@Override
	public void pause() {
		Clock.clock = System.currentTimeMillis() - Clock.startTime;
		GlBinding gl = ServiceRegistry.textureCache;
		gl.glClearColor(0f, 0f, 0f, 1f);
		gl.glClear(0x4000 | 0x100); // GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT
		ui.update();
		ui.draw();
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

	/** Saves the configuration, with the window's last maximized state. */
	@Override
	public void dispose() {
		GameConfig.windowMaximized = ServiceRegistry.assetLoader.window.settings.borderless;
		GameConfig.saveConfig();
	}
}
