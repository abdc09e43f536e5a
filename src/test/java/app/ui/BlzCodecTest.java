package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** The backwards LZ decoder that the DS archive header runs over a compressed ARM9 section. */
class BlzCodecTest {
	/** 'Z' plain, then a stream stored back to front: literals a, b, c and an 18-byte copy from 3 back. */
	private static byte[] packed(int headerLength) {
		return new byte[] {'Z', 0x00, (byte) 0xF0, 'c', 'b', 'a', 0x10,
				0x0E, 0x00, 0x00, (byte) headerLength, 0x07, 0x00, 0x00, 0x00};
	}

	@Test
	void decodesLiteralsAndBackReferencesInReverse() {
		byte[] expected = ("Z" + "cba".repeat(7)).getBytes(StandardCharsets.US_ASCII);
		assertArrayEquals(expected, BlzCodec.decompressBlz(packed(8)));
	}

	@Test
	void rejectsAFooterHeaderOutOfRange() {
		assertThrows(RuntimeException.class, () -> BlzCodec.decompressBlz(packed(5)));
	}
}
