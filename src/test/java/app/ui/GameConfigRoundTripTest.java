/*
 * Sets static GameConfig fields, saves them, overwrites them, then builds a MainActivity, whose
 * construction reloads the file; deleting the file and building again yields the defaults.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The client's configuration saved by GameConfig.saveConfig() comes back when the next start
 * loads it (MainActivity), and a missing file gives the defaults. Replaces ConfigRoundTripTest
 * once GameConfig compiles.
 */
class GameConfigRoundTripTest {
	@TempDir
	Path dir;

	@Test
	void savedConfigIsLoadedAtTheNextStartAndAMissingFileGivesDefaults() throws Exception {
		// Both directories point into the temporary folder, so the saved file lands there and no
		// real configuration is touched.
		Settings.configDir = dir.toFile();
		Settings.profileDir = new File(dir.toFile(), "profiles");
		GameConfig.windowWidth = 800;
		GameConfig.windowMaximized = false;
		GameConfig.preferredCompositor = Compositor.Wayland;
		GameConfig.romFrPath = "roms/fire red.gba";
		GameConfig.keyA = 42;
		assertTrue(GameConfig.saveConfig());

		// Each field gets a value unlike the saved one, so the checks below pass only if the load
		// restored it.
		GameConfig.windowWidth = 0;
		GameConfig.windowMaximized = true;
		GameConfig.preferredCompositor = null;
		GameConfig.romFrPath = "";
		GameConfig.keyA = 0;
		new MainActivity();
		assertEquals(800, GameConfig.windowWidth);
		assertEquals(false, GameConfig.windowMaximized);
		assertEquals(Compositor.Wayland, GameConfig.preferredCompositor);
		assertEquals("roms/fire red.gba", GameConfig.romFrPath);
		assertEquals(42, GameConfig.keyA);

		// main.properties is the file the save wrote; Files.delete throws if it is absent.
		Files.delete(dir.resolve("main.properties"));
		new MainActivity();
		assertEquals(1024, GameConfig.windowWidth);
		assertEquals(true, GameConfig.windowMaximized);
		assertEquals(Compositor.X11, GameConfig.preferredCompositor);
	}
}
