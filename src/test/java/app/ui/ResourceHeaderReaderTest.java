/*
 * Builds an 88-byte little-endian file in memory and reads it with ResourceHeaderReader, checking
 * the entry decoded from its single block. It also checks that another block tag makes read return
 * null, and how DeltaTableReader interpolates between samples.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

/** The DS material animation file (BMA0): one MAT0 block whose entries hold five packed tracks. */
class ResourceHeaderReaderTest {
	private static ByteBuffer file(int blockTag) {
		ByteBuffer buf = ByteBuffer.allocate(88).order(ByteOrder.LITTLE_ENDIAN);
		buf.putInt(809585986).putShort((short) 0xFEFF).putShort((short) 1).putInt(88).putShort((short) 16).putShort((short) 1).putInt(20);
		buf.putInt(blockTag).putInt(68);
		buf.put((byte) 0).put((byte) 1).putShort((short) 0).putShort((short) 0).putShort((short) 0).putInt(0);
		buf.putInt(0).putShort((short) 0).putShort((short) 0);
		// Tracks: an inline value, a table of two samples at block offset 64, two inline zeros and
		// an inline byte.
		buf.putInt((1 << 29) | 0x1234).putInt((2 << 16) | 64).putInt(1 << 29).putInt(1 << 29).putInt((1 << 29) | 200);
		// The 16-byte label is "mat" padded with zeros. The two shorts after it sit at block
		// offset 64 (20 bytes of block header and fields, 20 of tracks, 16 of label), which is
		// where the second track's table points.
		buf.put("mat".getBytes()).put(new byte[13]);
		buf.putShort((short) 7).putShort((short) 0xFFFF);
		return buf.flip();
	}

	@Test
	void readsEachTrackInlineOrFromItsTableInTheBlock() {
		ResourceHeaderReader file = ResourceHeaderReader.read(file(810828109));

		DeltaTableReader entry = (DeltaTableReader) file.firstChunk.get(0);
		assertEquals("mat", entry.label);
		assertEquals(0x1234, entry.firstValue);
		assertArrayEquals(new int[] {7, 0xFFFF}, entry.secondArray);
		// The fifth track's inline 200 comes back as -56, so its low byte is read as a signed byte
		// (200 - 256).
		assertEquals(-56, entry.fifthValue);
	}

	@Test
	void aBlockWithAnotherTagRejectsTheFile() {
		assertNull(ResourceHeaderReader.read(file(0x12345678)));
	}

	@Test
	void halfResolutionTablesAverageTheirNeighboursAtOddFrames() {
		int[] samples = {10, 20, 30};
		long ref = (1L << 30) | (6L << 16);
		// Bit 30 in ref marks a half-resolution table. Even frame 2 takes sample 1 (20) directly,
		// while odd frame 3 averages samples 1 and 2: (20 + 30) / 2 = 25.
		assertEquals(20, DeltaTableReader.interpolate(-1, 2, ref, samples));
		assertEquals(25, DeltaTableReader.interpolate(-1, 3, ref, samples));
	}
}
