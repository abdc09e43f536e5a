package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.lwjgl.glfw.GLFW;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The start: main() opens the window that the configuration describes, renders frames through
 * GlWindow and MainActivity, and a close request ends it with the configuration saved. Needs a
 * display (under CI: xvfb-run with Mesa).
 */
class StartTest {
	@TempDir
	Path dir;

	@Test
	void mainOpensTheConfiguredWindowAndSavesTheConfigOnClose() throws Exception {
		Settings.configDir = dir.toFile();
		Settings.profileDir = new File(dir.toFile(), "profiles");
		Files.writeString(dir.resolve("main.properties"),
			"client.graphics.width=640\nclient.graphics.height=480\nclient.graphics.maximized=false\n");
		Clock.clock = 0;
		ServiceRegistry.platformInfo = null;
		int[] size = new int[2];
		Thread closer = new Thread(() -> {
			try {
				// Wait for frames to be rendered, then ask the window to close as its close button does.
				while (ServiceRegistry.platformInfo == null || Clock.clock < 300) Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
			ServiceRegistry.platformInfo.post(() -> {
				size[0] = ServiceRegistry.assetLoader.windowWidth;
				size[1] = ServiceRegistry.assetLoader.windowHeight;
				GLFW.glfwSetWindowShouldClose(ServiceRegistry.assetLoader.window.windowHandle, true);
			});
		});
		closer.setDaemon(true);
		closer.start();

		Main.main(new String[0]);

		assertEquals(640, size[0]);
		assertEquals(480, size[1]);
		Properties saved = new Properties();
		try (Reader reader = new FileReader(dir.resolve("main.properties").toFile())) {
			saved.load(reader);
		}
		assertEquals("640", saved.getProperty("client.graphics.width"));
		assertTrue(saved.containsKey("client.graphics.vsync"));
		// The start provides the machine key that the login message carries.
		assertEquals(16, new ConnectedMessage("user", "secret", false, false, null).clientKey.length);
	}
}
