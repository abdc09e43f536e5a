/*
 * Saves every public, non-final static field of GameConfig and Settings before each test and
 * writes them back afterwards, because both tests change those statics. The first test points
 * Settings at a temporary directory, writes a main.properties that binds ENTER twice, and checks
 * what loadKeyBindings and the key checks make of it. The second test drives canRunKeyCheck
 * through KeyPressGate.nextAllowedAt to check how a held key repeats.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Key bindings read from the config file (client.controls.gdx.*) and checked by the key checks. */
class KeyBindingTest {
	@TempDir
	Path dir;

	/** The settings as they were (the bindings among them), which the tests that follow play with. */
	final Map<Field, Object> saved = new HashMap<>();

	@BeforeEach
	void save() throws IllegalAccessException {
		for (Class<?> holder : new Class<?>[] {GameConfig.class, Settings.class}) {
			// getFields returns public fields only, so only public statics are saved and restored.
			for (Field field : holder.getFields()) {
				// Final fields are skipped, because setting a static final field through
				// reflection fails.
				if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
					saved.put(field, field.get(null));
				}
			}
		}
	}

	@AfterEach
	void restore() throws IllegalAccessException {
		for (Map.Entry<Field, Object> field : saved.entrySet()) {
			field.getKey().set(null, field.getValue());
		}
	}

	@Test
	void boundKeysMatchAndAKeyTakenTwiceStaysWithTheFirstBinding() throws Exception {
		Settings.configDir = dir.toFile();
		Settings.profileDir = new File(dir.toFile(), "profiles");
		// key_a and key_b are both ENTER and bag is U; no line for up is written.
		Files.writeString(dir.resolve("main.properties"), "client.controls.gdx.key_a=" + Input.Keys.ENTER
			+ "\nclient.controls.gdx.key_b=" + Input.Keys.ENTER + "\nclient.controls.gdx.bag=" + Input.Keys.U + "\n");
		new MainActivity();
		GameConfig.loadKeyBindings();

		assertEquals(Input.Keys.ENTER, GameConfig.keyA);
		// key_a claimed ENTER first, so key_b is left at 0.
		assertEquals(0, GameConfig.keyB);
		assertTrue(Suit.A.matches(Input.Keys.ENTER));
		assertTrue(KeyChecks.aKey.test(Input.Keys.ENTER));
		assertFalse(KeyChecks.bKey.test(Input.Keys.ENTER));
		// A binding at 0 does not match key code 0, so an unbound key never fires.
		assertFalse(Suit.B.matches(0));
		assertTrue(Suit.BAG.matches(Input.Keys.U));
		// keyUp does not appear in the file and comes out as UP.
		assertEquals(Input.Keys.UP, GameConfig.keyUp);
	}

	@Test
	void aHeldKeyRepeatsOnlyAfterTheDelay() {
		GameConfig.keyA = Input.Keys.ENTER;
		KeyPressGate.nextAllowedAt = -1;
		Event2 event = new Event2();
		event.type = Event2.KEY_PRESSED;
		event.keyCode = Input.Keys.ENTER;
		assertTrue(GameConfig.canRunKeyCheck(event, Suit.A));
		event.keyRepeated = true;
		// With the gate at -1, a fresh press passes but a repeated one fails, and it fails again
		// on the second try, so a failed check does not open the gate.
		assertFalse(GameConfig.canRunKeyCheck(event, Suit.A));
		assertFalse(GameConfig.canRunKeyCheck(event, Suit.A));
		// Setting the allowed time just into the past lets the repeated event through.
		KeyPressGate.nextAllowedAt = System.currentTimeMillis() - 1;
		assertTrue(GameConfig.canRunKeyCheck(event, Suit.A));
		event.keyRepeated = false;
		// ENTER is not bound to B, so this check fails whatever the gate says.
		assertFalse(GameConfig.canRunKeyCheck(event, Suit.B));
	}
}
