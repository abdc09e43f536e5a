package app.ui;

import app.stub.StandInServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Base64;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the way in as the program takes it, against the stand-in server on loopback. The
 * launcher's ExitRunnable logs in with the login settings, the character select comes up, and a
 * click on the first character enters the world. The render loop's task list has no window here:
 * pump() runs the posted tasks on the test's thread. One server and one session serve every test
 * of the JVM (the build gives each test class its own): client() enters the world only when the client isn't in it.
 */
final class InWorld {
    static final DrawList tasks = new DrawList();
    static StandInServer server;
    static PlatformInfo platform;
    static WindowGraphics graphics;
    static TutorialState area;
    static GameRoot root;
    static final java.util.Map<Field, Object> globals = new java.util.HashMap<>();

    private InWorld() {
    }

    /** The client in the world: starts the server and the client's settings once, and enters when not in the game. */
    static GameHandler client() throws Exception {
        if (server == null) {
            start();
        }
        // Other tests of the run may have pointed these elsewhere.
        point();
        GameHandler client = GameGlobals.versionInfo;
        if (client != null && client.getConnectionState() == ConnectionState.IN_GAME) {
            giveKeysToTheGame();
            // (social) The notifications an earlier test left have run out, as they do within seconds
            // of play; the harness draws no frames, and its theme-less frames can't lay them out.
            for (Widget3 child : root.children.toArray(new Widget3[0])) if (child instanceof TimedNotification) child.close();
            return client;
        }
        client = enter();
        giveKeysToTheGame();
        return client;
    }

    /** As the player does, Escape in the text line that holds the keys (the chat line, as the world opens) gives them to the game. */
    static void giveKeysToTheGame() {
        // A frame first: the HUD's windows that came with the last packets hand the line the keys.
        frame();
        if (root.getRoot().getFocusOwner() instanceof NumberField) {
            key(com.badlogic.gdx.Input.Keys.ESCAPE, true);
            key(com.badlogic.gdx.Input.Keys.ESCAPE, false);
            frame();
        }
    }

    /** Starts the stand-in server (alice, characters Ash and Misty) and the client's side, as main() would. */
    static void start() throws Exception {
        // As main() does: the settings folders and the configuration's defaults.
        Settings.configDir = Files.createTempDirectory("config").toFile();
        Settings.profileDir = new File(Settings.configDir, "profiles");
        new MainActivity();
        com.badlogic.gdx.utils.GdxNativesLoader.load();
        // No window: a GL that does nothing (the HUD's textures are made, never drawn).
        com.badlogic.gdx.Gdx.gl = com.badlogic.gdx.Gdx.gl20 = TextureRegionTest.quiet(com.badlogic.gdx.graphics.GL20.class);
        // (battle) The battle view's sprite batches compile their shaders: this GL says they compile and link.
        com.badlogic.gdx.graphics.GL20 none = com.badlogic.gdx.Gdx.gl20;
        com.badlogic.gdx.Gdx.gl = com.badlogic.gdx.Gdx.gl20 = (com.badlogic.gdx.graphics.GL20) java.lang.reflect.Proxy.newProxyInstance(none.getClass().getClassLoader(), new Class<?>[] {com.badlogic.gdx.graphics.GL20.class}, (proxy, method, args) -> {
            if (method.getName().matches("glGet(Shader|Program)iv") && ((int) args[1] == 0x8B81 || (int) args[1] == 0x8B82)) ((java.nio.IntBuffer) args[2]).put(0, 1);
            // The avatar renderer's atlases: a texture size limit, and frame buffers that are complete.
            if (method.getName().equals("glGetIntegerv") && (int) args[0] == com.badlogic.gdx.graphics.GL20.GL_MAX_TEXTURE_SIZE) ((java.nio.IntBuffer) args[1]).put(0, 4096);
            if (method.getName().equals("glCheckFramebufferStatus")) return com.badlogic.gdx.graphics.GL20.GL_FRAMEBUFFER_COMPLETE;
            // (hall of fame) The texture units a scene's model batches bind, as a driver gives them.
            if (method.getName().equals("glGetIntegerv") && (int) args[0] == com.badlogic.gdx.graphics.GL20.GL_MAX_TEXTURE_IMAGE_UNITS) ((java.nio.IntBuffer) args[1]).put(0, 16);
            return method.invoke(none, args);
        });
        com.badlogic.gdx.Gdx.graphics = TextureRegionTest.quiet(com.badlogic.gdx.Graphics.class);
        // As the start's loader does: the game images that the settings name (none here).
        DataPakLoader.load();
        // bagparty: as GameSettings does, the addons index before the item table (its cosmetics build from it).
        DataLoader.loadFile(new RomSource("data/sprites/addons.pak", com.badlogic.gdx.Files.FileType.Internal));
        ItemRegistry2.registerItems();
        // bagparty: as GameSettings does, the data file's item patches apply to the table once it stands.
        DataPakLoader.applyItemPatches();
        GameGlobals.currentLevel = SettingFlags.load();
        GameGlobals.saveData = new SaveData();
        GameGlobals.screenManager = new SoundManager();
        GameGlobals.profile = new AvatarRenderer();
        // As MainActivity.start() does, less what draws: the key bindings, the toolkit's root, the game area.
        GameConfig.loadKeyBindings();
        GameConfig.initBindings();
        Event ui = new Event(null);
        ui.setSize(1024, 768);
        area = new TutorialState(ui, null);
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object allocator = unsafe.get(null);
        platform = (PlatformInfo) allocator.getClass().getMethod("allocateInstance", Class.class)
            .invoke(allocator, PlatformInfo.class);
        Field runnables = PlatformInfo.class.getField("runnables");
        runnables.setAccessible(true);
        runnables.set(platform, tasks);
        // (battle) As PlatformInfo's constructor: libGDX keys managed shaders by Gdx.app; the files the battle's particle shaders load.
        com.badlogic.gdx.Gdx.app = platform;
        com.badlogic.gdx.Gdx.files = new FileHandleFactory();
        // (world) As PlatformInfo does: the same files under the game's name (the world's sprites read through it).
        ServiceRegistry.soundHandler = (FileHandleFactory) com.badlogic.gdx.Gdx.files;
        // As MainActivity does: the window's input, which names keys (no window: nothing held).
        GameGlobals.inputState = (InputState) allocator.getClass().getMethod("allocateInstance", Class.class)
            .invoke(allocator, InputState.class);
        // (world) No key held: a dialog's page asks whether A or B is down (DialogScreen.setPage).
        GameGlobals.inputState.pressedKeys = new boolean[KeyCallback.MAX_KEYCODE + 1];
        // (world) As MainActivity does: the window's key input hands its events to the toolkit's
        // root, and the game reads the held keys through it (the window's events: key()).
        KeyboardInput keys = new KeyboardInput(0);
        keys.target = ui;
        GameGlobals.inputState.eventQueue = new InputEventQueue();
        GameGlobals.inputState.processor = keys;
        ServiceRegistry.audioEngine = GameGlobals.inputState;
        // The timers that windows start (TaskScheduler) register with the platform's listeners.
        Field listeners = PlatformInfo.class.getField("lifecycleListeners");
        listeners.setAccessible(true);
        listeners.set(platform, new DrawList());
        // Nor the window's graphics that screens size themselves by (BattleScreen2's sides): 1024 x 768.
        java.lang.reflect.Method allocate = allocator.getClass().getMethod("allocateInstance", Class.class);
        GlWindow window = (GlWindow) allocate.invoke(allocator, GlWindow.class);
        Field hints = GlWindow.class.getField("settings");
        hints.setAccessible(true);
        hints.set(window, new WindowHints());
        graphics = (WindowGraphics) allocate.invoke(allocator, WindowGraphics.class);
        Field owner = WindowGraphics.class.getField("window");
        owner.setAccessible(true);
        owner.set(graphics, window);
        graphics.windowWidth = 1024;
        graphics.windowHeight = 768;
        // (world) Nor the render context that HUD panels place themselves by (EncounterCounter): 1024 x 768.
        area.renderContext = (RenderContext) allocate.invoke(allocator, RenderContext.class);
        area.renderContext.width = 1024;
        area.renderContext.height = 768;
        // As the launcher does once the data are in: the avatar sprites of the addons file (the
        // window's GL binding, which GlWindow sets, attaches their frame buffers).
        ServiceRegistry.shapeRenderer = TextureRegionTest.quiet(GlBinding.class);
        // (world) And the GL the world view sets its viewport with.
        ServiceRegistry.textureCache = ServiceRegistry.shapeRenderer;
        GameGlobals.profile.loadAddons();
        // The globals and settings (the key bindings among them) as the harness set them, which point() gives back.
        for (Class<?> holder : new Class<?>[] {GameGlobals.class, ServiceRegistry.class, com.badlogic.gdx.Gdx.class, Settings.class, GameConfig.class}) {
            for (Field global : holder.getFields()) {
                if (java.lang.reflect.Modifier.isStatic(global.getModifiers()) && !java.lang.reflect.Modifier.isFinal(global.getModifiers())) {
                    globals.put(global, global.get(null));
                }
            }
        }
        server = new StandInServer();
        server.addAccount(new String[] {"alice", "secret", "Ash,Misty"});
        server.keyPair = StandInServer.makeKeyPair();
        // The chat server too, on any free port: the world entry hands its address to the client.
        server.chatPort = 0;
        server.start();
    }

    /** Points the client's settings and services at the stand-in server and the harness. */
    static void point() throws IllegalAccessException {
        // Another test's start (Main.main) sets its own window's GL, services and game state: the
        // harness's come back. What the game made since (the handler, the world: null at start) stays.
        for (java.util.Map.Entry<Field, Object> global : globals.entrySet()) {
            if (global.getValue() != null && global.getKey().get(null) != global.getValue()) {
                global.getKey().set(null, global.getValue());
            }
        }
        GameGlobals.tutorialState = area;
        ServiceRegistry.platformInfo = platform;
        ServiceRegistry.assetLoader = graphics;
        Settings.serverKey = Base64.getEncoder().encodeToString(server.keyPair.getPublic().getEncoded());
        Settings.sessionHost = server.host.getHostAddress();
        Settings.sessionPort = server.loginPort;
        Settings.timeHost = server.host.getHostAddress();
        // The program's one root under all its names, as its constructor sets them (another test's
        // start may have made its own).
        if (root != null) {
            for (Field name : GameRoot.class.getFields()) {
                if (java.lang.reflect.Modifier.isStatic(name.getModifiers()) && name.getType() == GameRoot.class) {
                    try {
                        name.set(null, root);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /** Logs in as alice and enters the world as the first character; answers the client. */
    static GameHandler enter() throws Exception {
        return enter(show());
    }

    /** A new root in the game area, as the program shows its one root. */
    static GameRoot show() {
        root = new GameRoot();
        area.root = root;
        area.area.removeAllChildren();
        area.area.addChild(root);
        return root;
    }

    /** Logs in as alice on the given root, as the launcher's auto-login does, and enters as the first character. */
    static GameHandler enter(GameRoot root) throws Exception {
        LoginConfig.username = "alice";
        LoginConfig.password = "secret";
        new ExitRunnable(root).run();
        pumpUntil(() -> root.characterScreen != null);
        root.characterScreen.slotButtons[0].fireClick();
        pumpUntil(() -> root.hud != null);
        // In the world once the player stands in it (its spawn follows the entry).
        GameHandler client = GameGlobals.versionInfo;
        pumpUntil(() -> client.entityManager.player != null);
        return client;
    }

    /** Runs the posted tasks until the condition holds (at most about five seconds). */
    static void pumpUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            pump();
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("not reached in time");
        }
    }

    /**
     * (world) A key pressed or let go in the window, as its key callback records it: held (what the
     * game polls) and queued for the next frame.
     */
    static void key(int keyCode, boolean down) {
        GameGlobals.inputState.pressedKeys[keyCode] = down;
        if (down) {
            GameGlobals.inputState.eventQueue.keyDown(keyCode, System.nanoTime());
        } else {
            GameGlobals.inputState.eventQueue.keyUp(keyCode, System.nanoTime());
        }
    }

    /**
     * (world) A frame as the window runs it (GlWindow, MainActivity.pause): the queued input goes to
     * the toolkit, the posted tasks run, the game's frame, then the world view's. (The toolkit's own
     * layout isn't run: the harness has no theme to lay its windows out with.)
     */
    static void frame() {
        GameGlobals.inputState.eventQueue.drain(GameGlobals.inputState.processor);
        pump();
        area.update(0f, true);
        if (area.renderer != null) {
            area.renderer.onEnd();
        }
    }

    /** Runs the tasks posted to the render loop so far. */
    static void pump() {
        Object[] due;
        synchronized (tasks) {
            due = new Object[tasks.size];
            for (int j = 0; j < due.length; j++) due[j] = tasks.get(j);
            tasks.clear();
        }
        for (Object task : due) {
            // (vault) Not the window title that the server's settings record sets: the harness has no window to name.
            if (!(task instanceof TitleUpdater)) ((Runnable) task).run();
        }
    }
}
