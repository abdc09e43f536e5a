package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.lwjgl.glfw.GLFW;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The launcher that main() puts on the GameRoot: its state machine waits for the loading and
 * opens the main screen, or stops in its failure state when a cartridge image is not supported.
 * Needs a display (under CI: xvfb-run with Mesa).
 */
class LauncherScreenTest {
	@TempDir
	Path dir;

	/** What the root held when the condition was met (or the time ran out), read on the render thread. */
	Widget3[] shown = new Widget3[2];

	/** Settings of an earlier start, written beside the cartridge path. */
	String earlier = "";

	void runUntil(String romPath, BooleanSupplier done) throws Exception {
		Settings.configDir = dir.toFile();
		Settings.profileDir = new File(dir.toFile(), "profiles");
		Files.writeString(dir.resolve("main.properties"), "client.roms.fr=" + romPath.replace("\\", "/") + "\n" + this.earlier);
		ServiceRegistry.platformInfo = null;
		GameRoot.instance = null;
		Thread closer = new Thread(() -> {
			try {
				long end = System.currentTimeMillis() + 30000;
				while (ServiceRegistry.platformInfo == null || GameRoot.instance == null
						|| !done.getAsBoolean() && System.currentTimeMillis() < end) {
					Thread.sleep(20);
				}
			} catch (InterruptedException e) {
				return;
			}
			ServiceRegistry.platformInfo.post(() -> {
				this.shown[0] = GameRoot.instance.currentScreen();
				this.shown[1] = GameRoot.instance.platform;
				GLFW.glfwSetWindowShouldClose(ServiceRegistry.assetLoader.window.windowHandle, true);
			});
		});
		closer.setDaemon(true);
		closer.start();
		Main.main(new String[0]);
	}

	@Test
	void withoutCartridgeImagesTheLauncherOpensTheMainScreen() throws Exception {
		runUntil("", () -> GameRoot.instance.platform != null);
		assertTrue(this.shown[1] instanceof MainScreen);
		assertSame(this.shown[1], this.shown[0]);
		assertTrue(GameGlobals.defaultConfig.loaded);
		assertFalse(GameGlobals.currentLevel.complete);
		assertNull(GameGlobals.currentLevel.primaryRom);
		// A first start: the main screen asks for the chat language before the login form.
		assertTrue(((MainScreen) this.shown[1]).languagePanel != null);
		// The clock notice after a failed handshake has the platform's dialogs to go to.
		ServerConnector.sendClockNotice();
	}

	@Test
	void onALaterStartTheLoginFormHasTheKeys() throws Exception {
		// The chat language chosen and the name saved on an earlier start: the form shows at once, its password field taking the keys.
		this.earlier = "client.ui.chat.language.current_language.selected_manually=true\nclient.ui.login.username=alice\n";
		runUntil("", () -> GameRoot.instance.platform != null && GameRoot.instance.platform.passwordField.hasFocus());
		assertNull(((MainScreen) this.shown[1]).languagePanel);
		assertTrue(((MainScreen) this.shown[1]).passwordField.hasFocus());
	}

	@Test
	void anUnsupportedCartridgeImageStopsTheLauncherInItsFailureState() throws Exception {
		Path rom = this.dir.resolve("not-a-cartridge.gba");
		Files.write(rom, new byte[0x400]);
		runUntil(rom.toString(), () -> GameRoot.instance.currentScreen() instanceof LauncherScreen
				&& ((LauncherScreen) GameRoot.instance.currentScreen()).lastState == 5);
		LauncherScreen launcher = (LauncherScreen) this.shown[0];
		assertEquals(5, launcher.state);
		assertTrue(GameGlobals.defaultConfig.failed);
		assertFalse(launcher.mainPanel.isVisible());
		assertFalse(launcher.buttonPanel.isVisible());
		assertFalse(launcher.footerPanel.isVisible());
		assertNull(this.shown[1]);
	}

	/** With auto-login the root's login scene shows while the login runs and leaves when it ends (ExitRunnable, PauseTask). */
	@Test
	void theLoginSceneComesAndGoesWithTheLogin() {
		GameRoot root = new GameRoot();
		new ConditionalFlushTask(root, true).run();
		assertSame(root, root.loginScene.parent);
		new ConditionalFlushTask(root, false).run();
		assertNull(root.loginScene.parent);
	}
}
