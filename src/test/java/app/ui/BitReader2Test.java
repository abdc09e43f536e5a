package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The little-endian bit reader under the residue decoder: fields across bytes, and a read past the limit. */
class BitReader2Test {
	private static BitReader2 reader(byte... bytes) {
		BitReader2 reader = new BitReader2();
		reader.buffer = bytes;
		reader.limit = bytes.length;
		return reader;
	}

	@Test
	void readsFieldsFromTheLowBitAcrossBytes() {
		BitReader2 reader = reader((byte) 0xB5, (byte) 0x0F);
		assertEquals(0x5, reader.readBits(4));
		assertEquals(0xFB, reader.readBits(8));
		assertEquals(0x0, reader.readBits(4));
	}

	@Test
	void aReadThatNeedsAByteBeyondTheLimitGivesMinusOne() {
		BitReader2 reader = reader((byte) 0xB5, (byte) 0x0F);
		reader.readBits(12);
		assertEquals(-1, reader.readBits(8));
	}
}
