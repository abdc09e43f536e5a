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
 * pump() runs the posted tasks on the test's thread.
 */
final class InWorld {
    static final DrawList tasks = new DrawList();
    static StandInServer server;
    static GameRoot root;

    private InWorld() {
    }

    /** Starts the stand-in server (alice, characters Ash and Misty) and points the client's settings at it. */
    static void start() throws Exception {
        // As main() does: the settings folders and the configuration's defaults.
        Settings.configDir = Files.createTempDirectory("config").toFile();
        Settings.profileDir = new File(Settings.configDir, "profiles");
        new MainActivity();
        com.badlogic.gdx.utils.GdxNativesLoader.load();
        // No window: a GL that does nothing (the HUD's textures are made, never drawn).
        com.badlogic.gdx.Gdx.gl = com.badlogic.gdx.Gdx.gl20 = TextureRegionTest.quiet(com.badlogic.gdx.graphics.GL20.class);
        com.badlogic.gdx.Gdx.graphics = TextureRegionTest.quiet(com.badlogic.gdx.Graphics.class);
        // As the start's loader does: the game images that the settings name (none here).
        GameGlobals.currentLevel = SettingFlags.load();
        server = new StandInServer();
        server.addAccount(new String[] {"alice", "secret", "Ash,Misty"});
        server.keyPair = StandInServer.makeKeyPair();
        server.start();
        Settings.serverKey = Base64.getEncoder().encodeToString(server.keyPair.getPublic().getEncoded());
        Settings.sessionHost = server.host.getHostAddress();
        Settings.sessionPort = server.loginPort;
        Settings.timeHost = server.host.getHostAddress();
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object allocator = unsafe.get(null);
        PlatformInfo platform = (PlatformInfo) allocator.getClass().getMethod("allocateInstance", Class.class)
            .invoke(allocator, PlatformInfo.class);
        Field runnables = PlatformInfo.class.getField("runnables");
        runnables.setAccessible(true);
        runnables.set(platform, tasks);
        ServiceRegistry.platformInfo = platform;
        GameGlobals.saveData = new SaveData();
    }

    /** Logs in as alice and enters the world as the first character; answers the client. */
    static GameHandler enter() throws Exception {
        LoginConfig.username = "alice";
        LoginConfig.password = "secret";
        // As MainActivity.start() does, less what draws: the key bindings, the toolkit's root with
        // the game root in it, the game area.
        GameConfig.loadKeyBindings();
        GameConfig.initBindings();
        Event ui = new Event(null);
        ui.setSize(1024, 768);
        root = new GameRoot();
        GameGlobals.tutorialState = new TutorialState(ui, null);
        GameGlobals.tutorialState.root = root;
        ui.addChild(root);
        new ExitRunnable(root).run();
        pumpUntil(() -> root.characterScreen != null);
        root.characterScreen.slotButtons[0].fireClick();
        pumpUntil(() -> root.hud != null);
        return (GameHandler) GameGlobals.versionInfo;
    }

    static void stop() throws Exception {
        GameHandler client = (GameHandler) GameGlobals.versionInfo;
        if (client != null && client.connection != null) {
            client.connection.closeConnection();
        }
        server.stop();
        ServiceRegistry.platformInfo = null;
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

    static void pump() {
        Object[] due;
        synchronized (tasks) {
            due = new Object[tasks.size];
            for (int j = 0; j < due.length; j++) due[j] = tasks.get(j);
            tasks.clear();
        }
        for (Object task : due) ((Runnable) task).run();
    }
}
