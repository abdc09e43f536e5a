package app.ui;

import java.io.IOException;

/**
 * The stream Compressor.wrap gives for mode 0: the input stored as it is, in the stored chunks
 * DeflaterOutput falls back to (control byte 1 for the first, 2 after it, then the 16-bit length
 * minus 1 and at most 64 KiB of data), ended by one 0 byte. The code doesn't give the class;
 * plainest form from its caller and DeflaterOutput's stored chunks.
 */
public final class RawOutput extends SinkOutputStream {
	public static final int CHUNK_MAX = 64 * 1024;

	public final BufferAllocator context;
	public SinkOutputStream out;
	public byte[] buffer;
	public int buffered = 0;
	public boolean firstChunk = true;
	public boolean finished = false;
	public IOException ioError = null;
	public final byte[] headerBuf = new byte[3];
	public final byte[] singleByte = new byte[1];

	public RawOutput(final SinkOutputStream out, final BufferAllocator context) {
		if (out == null) { throw new NullPointerException(); }
		this.out = out;
		this.context = context;
		this.buffer = context.obtainBytes(CHUNK_MAX);
	}

	@Override
	public void write(final int b) throws IOException {
		this.singleByte[0] = (byte) b;
		this.write(this.singleByte, 0, 1);
	}

	@Override
	public void write(final byte[] bytes, int off, int len) throws IOException {
		if (off < 0 || len < 0 || off + len < 0 || off + len > bytes.length) { throw new IndexOutOfBoundsException(); }
		if (this.ioError != null) { throw this.ioError; }
		if (this.finished) { throw new CacheIOException("Stream finished or closed"); }
		try {
			while (len > 0) {
				final int copy = Math.min(len, CHUNK_MAX - this.buffered);
				System.arraycopy(bytes, off, this.buffer, this.buffered, copy);
				off += copy;
				len -= copy;
				this.buffered += copy;
				if (this.buffered == CHUNK_MAX) {
					this.writeChunk();
				}
			}
		} catch (final IOException e) {
			this.ioError = e;
			throw e;
		}
	}

	public void writeChunk() throws IOException {
		this.headerBuf[0] = this.firstChunk ? (byte) 1 : (byte) 2;
		this.headerBuf[1] = (byte) (this.buffered - 1 >>> 8);
		this.headerBuf[2] = (byte) (this.buffered - 1);
		this.out.write(this.headerBuf, 0, 3);
		this.out.write(this.buffer, 0, this.buffered);
		this.buffered = 0;
		this.firstChunk = false;
	}

	@Override
	public void flush() throws IOException {
		if (this.ioError != null) { throw this.ioError; }
		if (this.finished) { throw new CacheIOException("Stream finished or closed"); }
		try {
			if (this.buffered > 0) {
				this.writeChunk();
			}
			this.out.flush();
		} catch (final IOException e) {
			this.ioError = e;
			throw e;
		}
	}

	@Override
	public void flushBuffer() throws IOException {
		if (this.finished) { return; }
		if (this.ioError != null) { throw this.ioError; }
		try {
			if (this.buffered > 0) {
				this.writeChunk();
			}
			this.out.write(0);
			this.finished = true;
			this.context.releaseBytes(this.buffer);
			this.buffer = null;
			this.out.flushBuffer();
		} catch (final IOException e) {
			this.ioError = e;
			throw e;
		}
	}

	@Override
	public void close() throws IOException {
		if (this.out != null) {
			try {
				this.flushBuffer();
			} catch (final IOException e) {
				// kept in ioError, rethrown below
			}
			try {
				this.out.close();
			} catch (final IOException e) {
				if (this.ioError == null) {
					this.ioError = e;
				}
			}
			this.out = null;
		}
		if (this.ioError != null) { throw this.ioError; }
	}
}
