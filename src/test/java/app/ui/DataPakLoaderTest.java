/*
 * Runs DataPakLoader.load on the shipped pack and DataPakLoader.readSection on made-up
 * little-endian sections, checking the schedule section that fills Tracker, how an unknown section
 * is skipped, and the failure on a truncated one.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

/** The start-up load of data/data.pak and its section reader, on bytes the test makes. */
class DataPakLoaderTest {
	/**
	 * Sections are written little-endian, as the loader reads them.
	 */
	private static ByteBuffer bytes(int size) {
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	@Test
	void theShippedPackLoads() {
		assertTrue(DataPakLoader.load());
	}

	@Test
	void theFirstOpenWindowOfTheKindsAtoCBecomesTheSelectedTrigger() {
		int now = (int) (System.currentTimeMillis() / 1000L);
		// Layout: a 1-byte type 16, a 4-byte size, a 2-byte count, then 9 bytes per entry (a kind
		// code and two int times).
		ByteBuffer pak = bytes(1 + 4 + 2 + 2 * 9);
		pak.put((byte) 16).putInt(2 + 2 * 9).putShort((short) 2);
		// The KIND_A window closed 10 s ago and the KIND_B one is open until 100 s from now, so
		// KIND_B is selected while both stay pending.
		pak.put(Schedule.KIND_A.code).putInt(now - 100).putInt(now - 10);
		pak.put(Schedule.KIND_B.code).putInt(now - 100).putInt(now + 100);
		pak.flip();

		assertTrue(DataPakLoader.readSection(pak));
		// readSection must consume exactly the section it was given.
		assertEquals(pak.limit(), pak.position());
		assertEquals(2, Tracker.INSTANCE.pending.size());
		assertSame(Schedule.KIND_B, Tracker.INSTANCE.selected);
	}

	@Test
	void anUnknownSectionIsSkippedBySizeAndATruncatedOneFails() {
		ByteBuffer unknown = bytes(1 + 4 + 3 + 1);
		// Type 99 with size 3 is skipped by its size, so the trailing 7 is the next byte read.
		unknown.put((byte) 99).putInt(3).put(new byte[3]).put((byte) 7).flip();
		assertTrue(DataPakLoader.readSection(unknown));
		assertEquals(7, unknown.get());

		ByteBuffer truncated = bytes(1 + 4 + 2 + 4);
		// The one announced entry needs 9 bytes but only 4 follow its kind byte, so reading runs
		// off the buffer.
		truncated.put((byte) 16).putInt(2 + 9).putShort((short) 1).put((byte) 1).put(new byte[3]).flip();
		assertThrows(BufferUnderflowException.class, () -> DataPakLoader.readSection(truncated));
	}
}
