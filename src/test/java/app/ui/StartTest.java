package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import app.stub.StandInServer;

import com.badlogic.gdx.graphics.GL20;
import org.lwjgl.glfw.GLFW;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The start: main() opens the window that the configuration describes, loads the game data, logs
 * in with the saved login settings against the stand-in server, enters the world and renders
 * frames there through GlWindow and MainActivity, fights a wild battle there by clicks; a close request ends it with the configuration
 * saved. Needs a display (under CI: xvfb-run with Mesa).
 */
class StartTest {
	@TempDir
	Path dir;

	@Test
	void mainEntersTheWorldDrawsItAndSavesTheConfigOnClose() throws Exception {
		// The game state that the other tests share (InWorld's session among it) comes back afterwards;
		// meanwhile the game starts from none, as the program does (the first packets find no HUD).
		Map<Field, Object> shared = globals(Settings.class, GameConfig.class, LoginConfig.class, ClientSettings.class);
		Map<Field, Object> state = globals(GameGlobals.class, ServiceRegistry.class, com.badlogic.gdx.Gdx.class, GameRoot.class, HudScreen.class);
		for (Field global : state.keySet()) {
			if (!global.getType().isPrimitive()) global.set(null, null);
		}
		shared.putAll(state);
		// So are the widgets that the game refreshes all together (the party frames among them).
		Map<Object, Object> registered = new HashMap<>(EventRegistry.listenersByType);
		EventRegistry.listenersByType.clear();
		StandInServer server = new StandInServer();
		server.addAccount(new String[] {"alice", "secret", "Ash,Misty"});
		server.keyPair = StandInServer.makeKeyPair();
		server.chatPort = 0;
		server.start();
		Settings.configDir = dir.toFile();
		Settings.profileDir = new File(dir.toFile(), "profiles");
		Files.writeString(dir.resolve("main.properties"), String.join("\n",
			"client.graphics.width=1024", "client.graphics.height=768", "client.graphics.maximized=false",
			"client.net.session.host=127.0.0.1", "client.net.session.port=" + server.loginPort,
			"client.net.server.key=" + Base64.getEncoder().encodeToString(server.keyPair.getPublic().getEncoded()),
			"client.net.time.host=127.0.0.1", "client.ui.login.auto=true",
			"client.ui.login.username=alice", "client.ui.login.password=secret", ""));
		Clock.clock = 0;
		int[] size = new int[2];
		int[] drawn = new int[1];
		boolean[] fought = new boolean[1];
		GameClient[] client = new GameClient[1];
		Thread closer = new Thread(() -> {
			try {
				// Wait until the player stands in the world, let frames render there, then draw one
				// more, read it back and ask the window to close as its close button does.
				long end = System.currentTimeMillis() + 60000;
				while (System.currentTimeMillis() < end && !(GameGlobals.versionInfo != null
						&& GameGlobals.versionInfo.getConnectionState() == ConnectionState.IN_GAME
						&& GameGlobals.versionInfo.entityManager.player != null)) {
					Thread.sleep(20);
				}
				client[0] = GameGlobals.versionInfo;
				Thread.sleep(2000);
				battle(fought);
			} catch (InterruptedException e) {
				return;
			}
			ServiceRegistry.platformInfo.post(() -> {
				size[0] = ServiceRegistry.assetLoader.windowWidth;
				size[1] = ServiceRegistry.assetLoader.windowHeight;
				GameGlobals.mainActivity.render();
				int width = ServiceRegistry.assetLoader.backBufferWidth;
				int height = ServiceRegistry.assetLoader.backBufferHeight;
				ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
				ServiceRegistry.textureCache.glReadPixels(0, 0, width, height, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixels);
				// MainActivity clears to opaque black.
				for (int i = 0; i < width * height; i++) {
					if ((pixels.getInt(i * 4) & 0xFFFFFF00) != 0) drawn[0]++;
				}
				GLFW.glfwSetWindowShouldClose(ServiceRegistry.assetLoader.window.windowHandle, true);
			});
		});
		closer.setDaemon(true);
		closer.start();

		try {
			Main.main(new String[0]);
		} finally {
			if (client[0] != null) client[0].connection.closeConnection();
			server.stop();
			for (Map.Entry<Field, Object> global : shared.entrySet()) global.getKey().set(null, global.getValue());
			EventRegistry.listenersByType.clear();
			EventRegistry.listenersByType.putAll(registered);
		}

		assertTrue(client[0] != null, "the world was not reached");
		assertTrue(fought[0], "the battle did not go to its end");
		// More than a stray pixel: the HUD's frames and texts (about a sixth of the window).
		assertTrue(drawn[0] > size[0] * size[1] / 100, "only the clear colour was drawn: " + drawn[0]);
		assertEquals(1024, size[0]);
		assertEquals(768, size[1]);
		Properties saved = new Properties();
		try (Reader reader = new FileReader(dir.resolve("main.properties").toFile())) {
			saved.load(reader);
		}
		assertEquals("1024", saved.getProperty("client.graphics.width"));
		assertTrue(saved.containsKey("client.graphics.vsync"));
	}

	/**
	 * A wild battle, "//battle" sent from the chat line, fought as the player does, by clicks on the
	 * fight and move buttons where they show, in the frames the program renders (the battle's
	 * screen ends and resumes their batch), until it is over and its screen has gone.
	 */
	static void battle(boolean[] fought) throws InterruptedException {
		ServiceRegistry.platformInfo.post(() -> {
			ChatPanel chat = GameGlobals.tutorialState.root.hud.chatPanel;
			chat.input.setText("//battle");
			chat.send();
		});
		TutorialState game = GameGlobals.tutorialState;
		long end = System.currentTimeMillis() + 60000;
		BattleViewBase view = null;
		while (System.currentTimeMillis() < end && (view = game.battleView) == null) Thread.sleep(20);
		if (view == null) return;
		BattleScreen2 screen = view.hud;
		while (System.currentTimeMillis() < end && game.battleView != null) {
			if (screen.active) {
				click(screen.bottomLeftWidget);
				Thread.sleep(300);
				click(screen.moveButtons[0]);
			}
			Thread.sleep(300);
		}
		fought[0] = game.battleView == null && screen.battle.ready;
	}

	/** A click of the mouse's first button on the middle of the widget, in the window. */
	static void click(Widget3 widget) {
		ServiceRegistry.platformInfo.post(() -> {
			Event ui = GameGlobals.mainActivity.ui;
			ui.pointerEvent(widget.x + widget.width / 2, widget.y + widget.height / 2, 0, true);
			ui.pointerEvent(widget.x + widget.width / 2, widget.y + widget.height / 2, 0, false);
		});
	}

	/** The holders' static fields as they stand. */
	static Map<Field, Object> globals(Class<?>... holders) throws IllegalAccessException {
		Map<Field, Object> values = new HashMap<>();
		for (Class<?> holder : holders) {
			for (Field global : holder.getFields()) {
				if (Modifier.isStatic(global.getModifiers()) && !Modifier.isFinal(global.getModifiers())) {
					values.put(global, global.get(null));
				}
			}
		}
		return values;
	}
}
