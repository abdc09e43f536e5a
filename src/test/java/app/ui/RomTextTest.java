/*
 * Tests the cartridge text path. Parser.readString decodes the game's character set, and
 * Text.loadTable and Text.loadStrings fill the static Text.table under consecutive ids starting
 * from a base id. Text.format and Strings2.composeLine fill a message from Text.archives.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

/** Texts read from a cartridge image: its character set, its string tables and its messages. */
class RomTextTest {
	/** "Hi" line break "Bo!" with a placeholder, then 0xFF; a name field padded after its end. */
	private static final byte[] TEXT = {(byte) 0xC2, (byte) 0xDD, (byte) 0xFE, (byte) 0xBC, (byte) 0xE3,
			(byte) 0xAB, (byte) 0xFD, 0x01, (byte) 0xFF, (byte) 0xC7, (byte) 0xFF};

	private static LookupContext image(ByteBuffer bytes) {
		return () -> bytes.duplicate().order(ByteOrder.LITTLE_ENDIAN).position(0);
	}

	@Test
	void decodesTheCartridgeCharacterSet() {
		assertEquals("Hi\nBo!|FD01|", Parser.readString(TEXT));
		assertEquals("M", Parser.readString(9, ByteBuffer.wrap(TEXT)));
		assertEquals("Hi Bo! ", Text.normalize(Parser.readString(TEXT).replace('\n', ' '), " "));
	}

	@Test
	void loadsAPointerTableUpToTheFirstUntaggedWord() {
		ByteBuffer rom = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
		// The tagged words point at offsets 16 and 18, and the zero word at 8 ends the table, so
		// only two ids are filled.
		rom.putInt(0, 0x08000010).putInt(4, 0x08000012).putInt(8, 0);
		rom.put(16, (byte) 0xBB).put(17, (byte) 0xFF).put(18, (byte) 0xBC).put(19, (byte) 0xFF);
		Text.loadTable(image(rom), 0, 991000, -1);
		assertEquals("A", Text.lookup(991000, null));
		assertEquals("B", Text.lookup(991001, null));
		assertFalse(Text.table.contains(991002));
	}

	@Test
	void loadsStringsStoredBackToBack() {
		ByteBuffer rom = ByteBuffer.wrap(new byte[] {0, (byte) 0xBB, (byte) 0xFF, (byte) 0xBC, (byte) 0xFF, (byte) 0xFF, (byte) 0xBD});
		// With count -1, strings are read from offset 1 until the empty one at offset 5 ends the
		// run. With count 3, that empty string is kept as the third entry.
		Text.loadStrings(rom, 1, -1, 992000);
		assertEquals("A", Text.lookup(992000, null));
		assertEquals("B", Text.lookup(992001, null));
		assertFalse(Text.table.contains(992002));
		Text.loadStrings(rom, 1, 3, 992100);
		assertEquals("", Text.lookup(992102, null));
	}

	@Test
	void fillsACartridgeMessageOrShowsWhereItIsMissing() {
		Text.Archives before = Text.archives;
		try {
			Text.archives = null;
			// With no archives, the message is shown as a placeholder built from its numbers.
			// Archives are restored afterwards because the field is shared.
			assertEquals("MESSAGE_2_0_14_5", Text.format((byte) 2, ServerMessages.BATTLE, 14, 5, "Ann"));
			Text.archives = (game, port, file, index) -> file == 14 && index == 5 ? "{00} fled!" : null;
			assertEquals("Ann fled!", Strings2.composeLine((byte) 2, ServerMessages.DEFAULT, 14, 5, new String[] {"Ann"}));
		} finally {
			Text.archives = before;
		}
	}
}
