/*
 * Looks up RomRegistry entries by game code and version, and checks how each RomInfo answers
 * getOffset. An offset can come from the entry's own regional table, from the entry of its base
 * game, from a pointer stored in the image, or from a search of the image for a byte signature. A
 * code or version that is not listed gives null. The image is supplied through a LookupContext
 * that returns a fresh little-endian view from position 0.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

/** Where a supported cartridge keeps its tables: fixed offsets, stored pointers and signature searches. */
class RomRegistryTest {
	private static LookupContext image(ByteBuffer bytes) {
		// A duplicate on each call keeps one read's position and byte order from moving the
		// caller's buffer or affecting other reads.
		return () -> bytes.duplicate().order(ByteOrder.LITTLE_ENDIAN).position(0);
	}

	@Test
	void aRegionalEntryTakesItsOwnOffsetAndFallsBackOnItsGame() {
		RomInfo emerald = RomRegistry.lookup("BPEE", (byte) 0, image(ByteBuffer.allocate(16)));
		assertEquals(3270808, emerald.getOffset(RomInfo.ENTRY_2));
		assertEquals(377, emerald.getOffset(RomInfo.ENTRY_COUNT));
		assertFalse(emerald.hasOffset(RomInfo.OPTIONAL_LENGTH));
		assertEquals(15, RomRegistry.lookup("BPES", (byte) 0, null).getOffset(RomInfo.OPTIONAL_LENGTH));
		// Asking for an offset the entry lacks throws, while hasOffset reports the absence without
		// throwing.
		assertThrows(IllegalStateException.class, () -> emerald.getOffset(RomInfo.TEXT_TABLE));
	}

	@Test
	void onlyListedCodesAndVersionsAreSupported() {
		assertNull(RomRegistry.lookup("BPEJ", (byte) 0, null));
		assertNull(RomRegistry.lookup("BPRF", (byte) 1, null));
		assertTrue(RomRegistry.isKnownCode("BPEJ"));
		assertFalse(RomRegistry.isKnownCode("AXVE"));
	}

	@Test
	void theBaseEntryReadsStoredPointersAndSearchesSignatures() {
		ByteBuffer rom = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
		rom.putInt(444, 0x08000200);
		byte[] signature = {(byte) 0xCE, 0x20, 0x40, 0x00, (byte) 0x84, 0x42, 0x03, (byte) 0xD9, 0x00, 0x48, 0x03, (byte) 0xE0};
		rom.position(600);
		rom.put(signature).putInt(0x08000300);
		RomInfo fireRed = RomRegistry.lookup("BPR", (byte) -1, image(rom));
		assertEquals(0x200, fireRed.getOffset(0));
		assertEquals(0x300, fireRed.getOffset(RomInfo.SLOT_HEX_CE204000));
		// Without the 0x08000000 tag, the stored word is not accepted as a pointer.
		rom.putInt(444, 0x200);
		RomInfo untagged = RomRegistry.lookup("BPR", (byte) -1, image(rom));
		assertThrows(RuntimeException.class, () -> untagged.getOffset(0));
	}
}
