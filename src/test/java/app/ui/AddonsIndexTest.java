/*
 * Tests DataLoader on the addons index. Every test buffer is a body followed by its 20-byte SHA-1
 * digest; the loader must reject the buffer when that digest does not match or the body ends
 * early.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

import com.badlogic.gdx.Files.FileType;

import org.junit.jupiter.api.Test;

/** The addons index that start-up maps from data/sprites/addons.pak: body, then its SHA-1. */
class AddonsIndexTest {
	/** Eight skipped bytes, version 10, no types, no entries. */
	private static byte[] emptyBody() {
		// 8 + 2 + 1 + 4 bytes, little-endian, gives the 15-byte body.
		return ByteBuffer.allocate(15).order(ByteOrder.LITTLE_ENDIAN).put(new byte[8]).putShort((short) 10).put((byte) 0).putInt(0).array();
	}

	private static ByteBuffer signed(byte[] body) throws Exception {
		byte[] hash = MessageDigest.getInstance("SHA1").digest(body);
		// flip sets the limit to body plus hash and the position to 0, so parsing starts at the
		// first byte.
		return ByteBuffer.allocate(body.length + 20).put(body).put(hash).flip();
	}

	@Test
	void loadsTheShippedIndex() {
		assertTrue(DataLoader.loadFile(new RomSource("data/sprites/addons.pak", FileType.Internal)));
		assertEquals(0, EquipSlot.tables.length);
	}

	@Test
	void rejectsAFileWhoseHashDoesNotMatch() throws Exception {
		ByteBuffer file = signed(emptyBody());
		// Changes one of the skipped header bytes after signing, so only the hash can catch it; an
		// absolute put leaves the position unchanged.
		file.put(3, (byte) 1);
		assertFalse(DataLoader.parseBuffer(file));
	}

	@Test
	void rejectsATruncatedFile() throws Exception {
		assertFalse(DataLoader.parseBuffer(ByteBuffer.wrap(new byte[21])));
		byte[] body = emptyBody();
		// Twelve bytes are 8 skipped, 2 of version, 1 type count and 1 of the 4-byte entry count;
		// the hash is valid, so only the length check can reject it.
		byte[] cut = java.util.Arrays.copyOf(body, 12); // the entry count is missing
		assertFalse(DataLoader.parseBuffer(signed(cut)));
	}
}
