package app.ui;

import com.badlogic.gdx.utils.LongArray;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The index XzOutputStream2 writes after the last block: one record (unpadded size, uncompressed
 * size) per block. totalSize counts the records and recordBytes the bytes they take, which
 * writeFooter reads to size the index. The code doesn't give the class; plainest form from its
 * caller.
 */
public final class BlockIndex {
	public final LongArray records = new LongArray();
	public long totalSize = 0;
	public long recordBytes = 0;

	public static int varIntSize(long num) {
		int size = 1;
		while ((num >>>= 7) != 0) {
			++size;
		}
		return size;
	}

	public final void addRecord(long unpaddedSize, long uncompressedSize) {
		records.add(unpaddedSize);
		records.add(uncompressedSize);
		++totalSize;
		recordBytes += varIntSize(unpaddedSize) + varIntSize(uncompressedSize);
	}

	/** Indicator 0, record count, the records, zero padding to four bytes, then their CRC32. */
	public final void writeTo(OutputStream out) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		buf.write(0x00);
		EncoderUtil.writeVarInt(buf, totalSize);
		for (int i = 0; i < records.size; ++i) {
			EncoderUtil.writeVarInt(buf, records.get(i));
		}
		while ((buf.size() & 3) != 0) {
			buf.write(0x00);
		}
		byte[] bytes = buf.toByteArray();
		out.write(bytes);
		EncoderUtil.writeCrc32(out, bytes);
	}
}
