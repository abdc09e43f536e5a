package app.ui;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;

/**
 * The two field writers the XZ streams use for their headers, index and footer (XzOutputStream,
 * XzOutputStream2, BlockIndex). The code doesn't give the class; plainest form from its callers.
 */
public final class EncoderUtil {

	/** Writes the CRC32 of buf as four bytes, lowest first. */
	public static void writeCrc32(OutputStream out, byte[] buf) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(buf);
		long value = crc.getValue();
		for (int i = 0; i < 4; ++i) {
			out.write((byte) (value >>> (i * 8)));
		}
	}

	/** Writes num in 7-bit groups, lowest first, the top bit set on every byte but the last. */
	public static void writeVarInt(OutputStream out, long num) throws IOException {
		while (num >= 0x80) {
			out.write((byte) (num | 0x80));
			num >>>= 7;
		}
		out.write((byte) num);
	}
}
