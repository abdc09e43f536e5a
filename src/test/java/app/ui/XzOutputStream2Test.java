/*
 * Writes byte arrays through XzOutputStream2 into a temporary file and checks the output against
 * the XZ container and LZMA2 chunk layout. written sets up the encoder and checks the stream's
 * first and last bytes. storedPayload walks the block's uncompressed chunks and joins their data,
 * so a test can compare it with the input.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The XZ writer: stream header, one block of stored or compressed chunks, index and footer. */
class XzOutputStream2Test {
	/**
	 * JUnit gives each test a new directory; written reuses one file name, so a second call in the
	 * same test overwrites the file after its bytes were read.
	 */
	@TempDir
	File dir;

	private byte[] written(int mode, byte[] data) throws Exception {
		DecoderConfig config = new DecoderConfig();
		config.mode = mode;
		config.bufferSize = 1 << 20;
		File file = new File(dir, "out.xz");
		try (XzOutputStream2 out = new XzOutputStream2(new FileOutputStream(file), config)) {
			out.write(data);
		}
		byte[] xz = Files.readAllBytes(file.toPath());
		// The six bytes that open the stream header and the two that close the footer must match
		// the constants, whatever the mode.
		assertArrayEquals(ByteConstants.KEY_BYTES, Arrays.copyOf(xz, 6));
		assertArrayEquals(ByteConstants.SUFFIX_BYTES, Arrays.copyOfRange(xz, xz.length - 2, xz.length));
		return xz;
	}

	/** The bytes of the block's stored chunks (control 1 first, then 2), up to the end byte 0. */
	private static byte[] storedPayload(byte[] xz) {
		// The block starts after the 12-byte stream header, and its first byte gives the block
		// header's size as (byte + 1) * 4: a value of 2 puts the first chunk at 12 + 12 = 24.
		int pos = 12 + ((xz[12] & 0xFF) + 1) * 4;
		assertEquals(1, xz[pos]);
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		while (xz[pos] != 0) {
			assertTrue(xz[pos] == 1 || xz[pos] == 2);
			// The chunk size is stored big-endian, minus one: 0xFF 0xFF gives 65536, so 70000
			// bytes split into chunks of 65536 and 4464.
			int len = ((xz[pos + 1] & 0xFF) << 8 | (xz[pos + 2] & 0xFF)) + 1;
			payload.write(xz, pos + 3, len);
			pos += 3 + len;
		}
		return payload.toByteArray();
	}

	@Test
	void modeZeroStoresTheInputInChunksOfAtMost64KiB() throws Exception {
		byte[] data = new byte[70000];
		new Random(1).nextBytes(data);
		assertArrayEquals(data, storedPayload(written(0, data)));
	}

	@Test
	void compressesRepeatsAndStoresWhatDoesNotShrink() throws Exception {
		byte[] text = "a line of text that repeats. ".repeat(2000).getBytes();
		byte[] xz = written(2, text);
		int pos = 12 + ((xz[12] & 0xFF) + 1) * 4;
		// A first compressed chunk resets everything (0xE0) and carries the properties byte.
		assertEquals(0xE0, xz[pos] & 0xE0);
		// The properties byte follows the control byte and the two-byte unpacked and packed sizes,
		// five bytes in.
		assertEquals(93, xz[pos + 5]);
		// 2000 repeats of the 29-byte line make 58000 bytes, and the whole file comes out under a
		// tenth of that.
		assertTrue(xz.length < text.length / 10);

		byte[] noise = new byte[20000];
		new Random(2).nextBytes(noise);
		// Random bytes do not shrink, so even in mode 2 the writer stores them as they are.
		assertArrayEquals(noise, storedPayload(written(2, noise)));
	}

	@Test
	void rejectsAChainOfMoreThanOneFilter() {
		CopyableConfig[] chain = {new DecoderConfig(), new DecoderConfig()};
		// Two configs in the chain make the constructor throw.
		assertThrows(ConfigException2.class,
				() -> new XzOutputStream2(new FileOutputStream(new File(dir, "chain.xz")), chain));
	}
}
