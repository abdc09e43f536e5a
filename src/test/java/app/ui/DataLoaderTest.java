/*
 * Feeds DataLoader.parseBuffer the shipped addons.pak and made-up buffers that end in a SHA-1 of
 * their body, so a changed body, a too-short buffer and a truncated body must each return false.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;

import org.junit.jupiter.api.Test;

/** The addons.pak index: a body followed by its SHA-1, checked before anything is parsed. */
class DataLoaderTest {
	/**
	 * Appends the 20-byte SHA-1 of the body and flips the buffer for reading, in little-endian
	 * order.
	 */
	private static ByteBuffer signed(byte[] body) throws Exception {
		byte[] hash = MessageDigest.getInstance("SHA1").digest(body);
		ByteBuffer file = ByteBuffer.allocate(body.length + hash.length).order(ByteOrder.LITTLE_ENDIAN);
		return file.put(body).put(hash).flip();
	}

	@Test
	void theShippedIndexLoadsWithNoTypes() throws Exception {
		// Read by a path relative to the working directory; the shipped index declares no types,
		// so EquipSlot.tables stays empty.
		byte[] bytes = Files.readAllBytes(Path.of("data/sprites/addons.pak"));
		assertTrue(DataLoader.parseBuffer(ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)));
		assertEquals(0, EquipSlot.tables.length);
	}

	@Test
	void aBadHashAShortFileAndATruncatedBodyAreRefused() throws Exception {
		ByteBuffer changed = signed(new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 10, 0, 0, 0, 0, 0, 0});
		// Changing byte 9 after hashing makes the stored hash stop matching the body.
		changed.put(9, (byte) 1);
		assertFalse(DataLoader.parseBuffer(changed));

		// A 21-byte buffer is refused as a short file.
		assertFalse(DataLoader.parseBuffer(ByteBuffer.allocate(21)));

		// One type is announced but its image counts are missing.
		assertFalse(DataLoader.parseBuffer(signed(new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 10, 0, 1})));
	}
}
