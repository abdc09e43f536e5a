package app.ui;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;

/**
 * Collects one chunk of a PNG file, its four-letter type first and then its data, and hands it
 * on framed as the format wants it: the data's length, the type and data, and the CRC-32 of type
 * and data.
 */
public final class ByteSink2 extends DataOutputStream {
    final ByteArrayOutputStream buffer;
    final CRC32 crc = new CRC32();

    public ByteSink2(int initialSize) {
        this(new ByteArrayOutputStream(initialSize));
    }

    ByteSink2(ByteArrayOutputStream buffer) {
        super(buffer);
        this.buffer = buffer;
    }

    /** Writes the collected chunk to target and starts the next one empty. */
    public void flushTo(DataOutputStream target) throws IOException {
        flush();
        byte[] chunk = buffer.toByteArray();
        crc.reset();
        crc.update(chunk);
        target.writeInt(chunk.length - 4);
        target.write(chunk);
        target.writeInt((int)crc.getValue());
        buffer.reset();
    }
}
