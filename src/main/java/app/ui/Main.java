package app.ui;

/**
 * Starts the desktop client: loads the configuration, opens the window it describes and runs the
 * game in it until the window closes.
 */
public final class Main {
	public static void main(String[] args) {
		MainActivity game = new MainActivity();
		WindowHints config = new WindowHints();
		config.setTitle();
		config.setSize(GameConfig.windowWidth, GameConfig.windowHeight);
		config.setBorderless(GameConfig.windowMaximized);
		config.setDebugOverlay(GameConfig.vsyncEnabled);
		config.setSamples(GameConfig.msaaSamples);
		config.setAuxBuffers(GameConfig.maxFps);
		config.setApi(GameConfig.graphicsApiValue() == GraphicsApi2.ANGLE ? GlProfile.ANGLE_GLES20 : GlProfile.GL20);
		config.setInputHandler(new ClientInputHandler());
		new PlatformInfo(game, config);
	}
}
