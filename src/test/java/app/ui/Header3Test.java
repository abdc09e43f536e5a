/*
 * Checks that Header3 reads a little-endian header: the tag is compared with the expected one,
 * then the block count and block offsets are read.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

/** The header of the DS graphics files that the BTX0, BTA0 and BVA0 readers start from. */
class Header3Test {
	private static final int BTX0 = 0x30585442;

	private static ByteBuffer file(int tag) {
		ByteBuffer buf = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
		// After the tag come the shorts 0xFEFF and 1, the size 24, the shorts 16 and a block count
		// of 2, and then the two block offsets.
		buf.putInt(tag).putShort((short) 0xFEFF).putShort((short) 1).putInt(24).putShort((short) 16).putShort((short) 2);
		return buf.putInt(0x18).putInt(0x40).flip();
	}

	@Test
	void readsTheBlockOffsets() {
		Header3 header = new Header3(file(BTX0), BTX0);
		assertTrue(header.valid);
		assertEquals(2, header.blockCount);
		assertArrayEquals(new int[] {0x18, 0x40}, header.blockOffsets);
	}

	@Test
	void aWrongTagIsNotValidAndReadsNoFurther() {
		ByteBuffer buf = file(0x30415442);
		Header3 header = new Header3(buf, BTX0);
		assertFalse(header.valid);
		assertEquals(0, header.blockCount);
		// On a tag mismatch, Header3 stops after the 4-byte tag, leaving the count at 0.
		assertEquals(4, buf.position());
	}
}
