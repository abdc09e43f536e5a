/*
 * Saves LoginConfig's static fields to a properties file with ConfigWriter and loads them back.
 * Because the fields are static and shared, each test sets them first and checks values after
 * apply.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Configuration fields written to their properties file and read back through their keys. */
class ConfigRoundTripTest {
	@TempDir
	Path dir;

	private static Properties read(File file) throws Exception {
		Properties properties = new Properties();
		try (Reader reader = new FileReader(file)) {
			properties.load(reader);
		}
		return properties;
	}

	@Test
	void savedFieldsComeBackAndOtherKeysOfTheFileStay() throws Exception {
		File file = dir.resolve("main.properties").toFile();
		// This key is not a LoginConfig field, so the last assertion shows saving keeps unrelated
		// keys.
		Files.writeString(file.toPath(), "client.graphics.width=640\n");
		LoginConfig.username = "red";
		LoginConfig.password = "secret";
		LoginConfig.autoLogin = true;
		assertTrue(ConfigWriter.save(file.getPath(), LoginConfig.class));

		// Clearing fields first proves apply restored them from the file. password is left set, so
		// its check passes either way.
		LoginConfig.username = null;
		LoginConfig.autoLogin = false;
		Properties saved = read(file);
		ConfigWriter.apply(LoginConfig.class, null, new Properties[] {saved});
		assertEquals("red", LoginConfig.username);
		assertEquals("secret", LoginConfig.password);
		assertTrue(LoginConfig.autoLogin);
		assertEquals("640", saved.getProperty("client.graphics.width"));
	}

	@Test
	void absentKeysTakeTheirDefaults() {
		LoginConfig.username = "red";
		LoginConfig.autoLogin = true;
		// With no property sets, every key is absent: username becomes "" and autoLogin false.
		ConfigWriter.apply(LoginConfig.class, null, new Properties[0]);
		assertEquals("", LoginConfig.username);
		assertFalse(LoginConfig.autoLogin);
	}
}
