/*
 * Checks that controller bindings stored as one string in GameConfig.controllerInputMaps parse
 * into ControllerInputMap objects keyed by pad name, that entries and maps that can't be read drop
 * out, and that saving and parsing again gives back the same bindings. Settings' directories point
 * into the JUnit temp directory, so the save writes main.properties there.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.HashMap;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A gamepad's bindings saved in client.controls.controller_input_maps_gdx and read back. */
class GamepadMappingTest {
	@TempDir
	Path dir;

	@Test
	void buttonAndAxisBindingsComeBackAndBrokenEntriesAreSkipped() {
		Settings.configDir = dir.toFile();
		Settings.profileDir = new File(dir.toFile(), "profiles");
		// Maps are split on "|", and within a map ";" separates the name from the key,kind,numbers
		// entries. Only KEY_A and key_up survive in "Pad One": "nokey" and the short
		// "key_b,BUTTON" are dropped. "Broken", whose one entry has a non-numeric slot, yields no
		// map.
		GameConfig.controllerInputMaps = "Pad One;KEY_A,BUTTON,3;key_up,AXIS,1,false;nokey,BUTTON,1;key_b,BUTTON"
			+ "|Broken;key_a,BUTTON,x|;";
		HashMap maps = GameConfig.parseControllerMaps();
		assertEquals(1, maps.size());
		ControllerInputMap pad = (ControllerInputMap) maps.get("Pad One");
		assertEquals(2, pad.entries.size());
		TouchSession a = (TouchSession) pad.entries.get(Suit.A);
		assertEquals(TouchState.BUTTON, a.kind);
		assertEquals(3, a.slot);
		TouchSession up = (TouchSession) pad.entries.get(Suit.UP);
		assertEquals(TouchState.AXIS, up.kind);
		assertEquals(1, up.index);
		assertFalse(up.pressed);

		// The entry-less "Empty" map is saved alongside, yet the reparse still finds one map, so
		// an empty map does not come back.
		GameConfig.saveControllerMaps(new ControllerInputMap[] {pad, new ControllerInputMap("Empty")});
		assertTrue(new File(dir.toFile(), "main.properties").isFile());
		HashMap again = GameConfig.parseControllerMaps();
		assertEquals(1, again.size());
		ControllerInputMap reloaded = (ControllerInputMap) again.get("Pad One");
		assertEquals(3, ((TouchSession) reloaded.entries.get(Suit.A)).slot);
		TouchSession upAgain = (TouchSession) reloaded.entries.get(Suit.UP);
		assertEquals(TouchState.AXIS, upAgain.kind);
		assertEquals(1, upAgain.index);
	}
}
