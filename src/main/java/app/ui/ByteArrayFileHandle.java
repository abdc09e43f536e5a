/*
 * Presents the first length bytes of an in-memory array as a read-only absolute file handle, so
 * code that loads from file handles can use these bytes instead. Every read opens a fresh stream
 * over the same slice, and asking for a writer throws.
 */
package app.ui;

import com.badlogic.gdx.Files.FileType;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ByteArrayFileHandle extends Source2 {
    public ByteArrayFileHandle(String path, byte[] data, int length) {
        super(path, FileType.Absolute);
        this.data = data;
        this.offset = 0;
        this.length = length;
    }

    @Override
    public final InputStream read() {
        return new ByteArrayInputStream(this.data, this.offset, this.length);
    }

    @Override
    public final byte[] readBytes() {
        try {
            // Each call drains a new stream from the start of the slice, so repeated calls return
            // the same bytes.
            return Decompressor.readAll(this.read());
        } catch (Exception e) {
            // the reader can throw I/O errors without declaring them
            if (e instanceof IOException) {
                throw new RuntimeException(e);
            }
            throw e;
        }
    }

    @Override
    public final int read(byte[] buffer, int count) {
        // The stream always starts at the beginning of the slice and ignores any earlier reads.
        try {
            // A single read can return fewer than count bytes.
            return this.read().read(buffer, 0, count);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final OutputStream write(boolean append) {
        // Writing is refused because the handle only wraps a fixed byte array.
        throw new RuntimeException("Unsupported");
    }

    public final byte[] data;
    public final int length;
    public final int offset;
}
