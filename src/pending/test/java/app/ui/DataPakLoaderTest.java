package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

/** The start-up load of data/data.pak and its section reader. */
class DataPakLoaderTest {
	@Test
	void loadsTheShippedPak() {
		assertTrue(DataPakLoader.load());
	}

	@Test
	void skipsAnUnknownSectionByItsSize() {
		ByteBuffer pak = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
		pak.put((byte) 99).putInt(3).put(new byte[3]).put((byte) 42).flip();
		assertTrue(DataPakLoader.readSection(pak));
		assertEquals(42, pak.get());
	}

	@Test
	void aTruncatedSectionThrows() {
		ByteBuffer pak = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
		pak.put((byte) 12).putInt(10).putShort((short) 1).flip(); // one shape, then nothing
		assertThrows(BufferUnderflowException.class, () -> DataPakLoader.readSection(pak));
	}
}
