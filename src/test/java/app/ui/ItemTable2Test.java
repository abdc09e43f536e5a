/*
 * Builds little-endian byte images of the entry table by hand and parses them with ItemTable2.
 * header writes the 12-byte header and name pads a label to 16 bytes. The main test then lays out
 * the entry records, the names and one data block in that order, and checks each entry's label,
 * slot and data, and the buffer position left after parsing.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

/** The DS files' entry table: header, entry records, 16-byte names, then each entry's data block. */
class ItemTable2Test {
	private static ByteBuffer header(int count) {
		ByteBuffer buf = ByteBuffer.allocate(100).order(ByteOrder.LITTLE_ENDIAN);
		// These are 12 bytes: a zero byte, the count as a single byte, three zero shorts and a
		// zero int. The count is cast to byte, so counts above 127 wrap to negative values.
		buf.put((byte) 0).put((byte) count).putShort((short) 0).putShort((short) 0).putShort((short) 0).putInt(0);
		return buf;
	}

	private static void name(ByteBuffer buf, String name) {
		byte[] bytes = new byte[16];
		// Names must fit in 16 single-byte characters; a longer name makes arraycopy throw.
		System.arraycopy(name.getBytes(), 0, bytes, 0, name.length());
		buf.put(bytes);
	}

	@Test
	void readsNamesAndEachDataBlockAtItsOffset() {
		ByteBuffer buf = header(2);
		buf.putInt(0).putInt(0).putShort((short) 0).putShort((short) 0);
		buf.putInt(0).putInt(-1); // entry 0 has its block at slot 0, entry 1 has none
		name(buf, "first");
		name(buf, "second");
		// The data blocks start here, and this offset is passed to the constructor as the base.
		int base = buf.position();
		// The block is two zero shorts and three ints, then three bytes; the last int, 3, matches
		// the number of bytes that follow.
		buf.putShort((short) 0).putShort((short) 0).putInt(0).putInt(16).putInt(3).put(new byte[] {1, 2, 3});
		buf.flip();

		ItemTable2 table = new ItemTable2(buf, DataChunk::new, base);

		assertEquals(2, table.size());
		DataChunk first = (DataChunk) table.getEntry(0);
		DataChunk second = (DataChunk) table.getEntry(1);
		assertEquals("first", first.label);
		assertEquals("second", second.label);
		// Slot 0 resolves to base itself, while entry 1 keeps -1 and gets no data.
		assertEquals(base, first.slot);
		assertArrayEquals(new byte[] {1, 2, 3}, first.data);
		assertEquals(-1, second.slot);
		assertNull(second.data);
		// Parsing leaves the buffer at base, not past the data block it read.
		assertEquals(base, buf.position());
	}

	@Test
	void anEmptyTableReadsOnlyItsHeader() {
		ByteBuffer buf = header(0).flip();
		ItemTable2 table = new ItemTable2(buf, DataChunk::new, 0);
		assertEquals(0, table.size());
		// With zero entries, only the 12-byte header is consumed.
		assertEquals(12, buf.position());
	}
}
