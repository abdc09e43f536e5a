package app.ui;

import java.util.Properties;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.graphics.GL20;
import lombok.SneakyThrows;
import org.lwjgl.glfw.GLFW;

/**
 * The game's Lifecycle, run by the application loop through GlWindow.renderFrame(): start() on
 * the first frame, render() once every frame, pause() and dispose() when the window closes.
 */
public final class MainActivity implements Lifecycle {
	/** The toolkit's root, sized to the window: it holds the GameRoot, takes the input and draws. */
	public final Event ui = new Event(null);
	/** The batch that the theme's images and fonts draw into. */
	private Batch2 batch;
	/** The toolkit's canvas over that batch: clipping (Scroller) and the shapes charts draw. */
	private RenderContext context;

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
		ConfigWriter.apply(SavedCredentials.class, null, config);
		ConfigWriter.apply(Settings.class, null, config);
	}

	/** A theme that can't be read stops the start: nothing could be drawn. */
	@Override
	@SneakyThrows
	public void start() {
		Clock.startTime = System.currentTimeMillis();
		Clock.advance(0);
		GameGlobals.mainActivity = this;
		// The platform's message dialogs (a wrong clock after a failed handshake, ServerConnector):
		// the desktop has none, so they are dropped.
		NoOpScheduler.install();
		GameConfig.loadKeyBindings();
		// The bound keys stand for the arrows, Enter and Escape where lists and the focus take keys
		// (PlatformIdRemap's key sets, read by FocusDirection, ComboBox2, SpinBox).
		PlatformIdRemap.idsMapTo19 = Suit.UP::matches;
		PlatformIdRemap.idsMapTo20 = Suit.DOWN::matches;
		PlatformIdRemap.idsMapTo21 = Suit.LEFT::matches;
		PlatformIdRemap.idsMapTo22 = Suit.RIGHT::matches;
		PlatformIdRemap.idsMapTo66 = key -> Suit.A.matches(key) || Suit.ENTER.matches(key);
		PlatformIdRemap.idsUnused1 = key -> Suit.B.matches(key) || Suit.ESCAPE.matches(key);
		PlatformIdRemap.idsReserved2 = Suit.PREVIOUS::matches;
		PlatformIdRemap.idsReserved1 = Suit.NEXT::matches;
		// The locale's date formats that chat, mail and the trade windows show times with.
		GameConfig.initBindings();
		// The accessors through which tweens (Action3) read and write each class they move.
		Action3.registerAccessor(Widget3.class, new FloatPropertyAccessor5());
		Action3.registerAccessor(Actor.class, new ActorTweenAccessor());
		Action3.registerAccessor(Sprite.class, new TransformModifier());
		Action3.registerAccessor(ParticleSprite.class, new FloatPropertyAccessor4());
		Action3.registerAccessor(LayoutCache.class, new RectPropertyAccessor());
		Action3.registerAccessor(CameraRig.class, new PropertyBinder());
		Action3.registerAccessor(EvalContext.class, new FloatPropertyAccessor3());
		Action3.registerAccessor(Color3.class, new ColorCodec());
		Action3.registerAccessor(ColorTarget.class, new ColorPropertyAccessor());
		Action3.registerAccessor(com.badlogic.gdx.math.Vector3.class, new Float3Accessor());
		Action3.registerAccessor(Rectangle.class, new FloatPropertyAccessor2());
		// The window's keys, mouse and wheel go to the toolkit root; on-screen controls hand their
		// presses to the same processor (GameGlobals.flagHandler).
		KeyboardInput input = new KeyboardInput(0);
		input.target = ui;
		ServiceRegistry.audioEngine.processor = input;
		// The game reads the held keys through GameGlobals.inputState: the window's input.
		GameGlobals.inputState = ServiceRegistry.audioEngine;
		// The launcher polls these while the loading runs in the background.
		GameGlobals.scoreState = new ScoreState();
		// The machine's key and processes that the login message and the server's queries read.
		GameGlobals.saveData = new SaveData();
		// The sound manager (GameGlobals' screenManager) and the audio device it plays through.
		GameGlobals.screenManager = new SoundManager();
		// The avatar renderer (GameGlobals' profile), whose caches GameResetTask empties at log-out;
		// the code doesn't say where it is made.
		GameGlobals.profile = new AvatarRenderer();
		// The GL profiler over the window's GL bindings, off until the console's profiler command.
		GameGlobals.timerState = new ControllerBinder(ServiceRegistry.assetLoader);
		GameGlobals.defaultConfig = new GameSettings();
		GameGlobals.defaultConfig.start();
		batch = new Batch2(1000, new ShaderBatch());
		context = new RenderContext(batch, new ShapePainter());
		context.width = ui.getWidth();
		context.height = ui.getHeight();
		ui.canvas = context;
		ThemeManager theme = new ThemeManager(batch);
		theme.load(new RomSource("themes/default/theme.xml", FileType.Classpath));
		ui.themer = theme.themes::apply;
		GameRoot root = new GameRoot();
		GameGlobals.tutorialState = new TutorialState(ui, batch);
		GameGlobals.tutorialState.renderContext = context;
		GameGlobals.tutorialState.root = root;
		root.showScreen(null, new LauncherScreen(root));
		ui.addChild(root);
	}

	@Override
	public void resize(int width, int height) {
		ui.setSize(width, height);
		// The world view makes a camera for the new size; the world's screen region takes it.
		if (GameGlobals.tutorialState != null && GameGlobals.tutorialState.renderer != null) {
			GameGlobals.tutorialState.renderer.onResize(width, height);
			Widget2 region = GameGlobals.tutorialState.viewport;
			if (region != null) {
				region.setBody(GameGlobals.tutorialState.renderer.createOverlay());
				region.setSize(width, height);
				region.onResize(width, height);
			}
		}
		if (context != null) {
			context.width = width;
			context.height = height;
		}
	}

	/** Renders one frame: advances the clock the game reads, then draws. */
	@Override
	public void render() {
		Clock.advance(System.currentTimeMillis() - Clock.startTime);
		// The gamepads' presses reach the game as key events once a frame.
		if (GameConfig.nativeControllerSupport) {
			InputSystem.poll();
		}
		GlBinding gl = ServiceRegistry.textureCache;
		gl.glClearColor(0f, 0f, 0f, 1f);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		GlWindow window = ServiceRegistry.assetLoader.window;
		GameGlobals.tutorialState.update(ServiceRegistry.assetLoader.deltaTime,
				GLFW.glfwGetWindowAttrib(window.windowHandle, GLFW.GLFW_FOCUSED) == GLFW.GLFW_TRUE);
		// The world view draws the world first (MapScreen.onEnd), under the toolkit's HUD.
		MapRenderer world = GameGlobals.tutorialState.renderer;
		if (world != null) {
			world.onEnd();
		}
		// The toolkit draws y-down, from the window's top left.
		batch.getProjectionMatrix().setToOrtho(0, ui.getWidth(), ui.getHeight(), 0, -1, 1);
		context.shapes.setProjectionMatrix(batch.getProjectionMatrix());
		batch.begin();
		// The widgets' frame step runs in the open batch: a battle screen ends it to draw its battle
		// view over the world, then resumes it (BattleScreen2, BattleGui), and its widgets paint over.
		ui.update();
		ui.draw();
		batch.end();
	}

	@Override
	public void pause() {
		Clock.pausedAt = System.currentTimeMillis();
	}

	@Override
	public void resume() {
		// The time spent paused does not count on the game clock.
		if (Clock.pausedAt != 0) Clock.startTime += System.currentTimeMillis() - Clock.pausedAt;
		Clock.pausedAt = 0;
	}

	/** Saves the configuration, with the window's last maximized state. */
	@Override
	public void dispose() {
		GameConfig.windowMaximized = ServiceRegistry.assetLoader.window.settings.borderless;
		GameConfig.saveConfig();
		GameGlobals.screenManager.audio.dispose();
	}
}
