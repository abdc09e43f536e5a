/*
 * Compresses written bytes into a chunked stream. write feeds data into the match finder's window,
 * the encoder state encodes it through the range encoder, and flushBlock emits each ready chunk
 * either compressed behind a 5- or 6-byte header or as stored pieces behind 3-byte headers. flush
 * drains everything buffered, while finishStream encodes the rest, writes a terminating 0 byte and
 * hands the buffers to the allocator. An IOException is kept in ioError and rethrown by later
 * write, flush and close calls.
 */
package app.ui;

import java.io.IOException;

import lombok.SneakyThrows;

public final class DeflaterOutput extends SinkOutputStream {

	public final BufferAllocator context;
	public SinkOutputStream out;
	public MatchFinder deflater;
	public LzmaRangeEncoder window;
	public EncoderState encoder;
	public final int levelFlags;

	/**
	 * These three flags pick the control values in flushBlock: a compressed chunk clears all
	 * three, a stored chunk clears firstBlock and sets literalFlag.
	 */
	public boolean firstBlock = true;
	public boolean literalFlag = true;
	public boolean lastBlockPending = true;
	/**
	 * Bytes accepted into the window but not yet emitted; flushBlock subtracts each chunk's raw
	 * length.
	 */
	public int bytesBuffered = 0;
	public boolean finished = false;
	public IOException ioError = null;
	public final byte[] headerBuf = new byte[6];
	public final byte[] singleByte = new byte[1];

	/**
	 * Example: bufferSize 16384 gives 65536 - 16384 = 49152; any size of 64 KiB or more gives 0.
	 */
	public static int windowRemaining(final int bufferSize) {
		return 64*1024 > bufferSize ? 64*1024 - bufferSize : 0;
	}

	public DeflaterOutput(final SinkOutputStream bicubicNewRgb, final DecoderConfig decompressionLevel, final BufferAllocator math) {
		super();
		if (bicubicNewRgb == null) { throw new NullPointerException(); }
		this.context = math;
		this.out = bicubicNewRgb;
		this.window = new LzmaRangeEncoder(math);
		final int bufSize = decompressionLevel.getBufferSize();
		final int windowRemaining = windowRemaining(bufSize);
		this.encoder = EncoderState.create(this.window, decompressionLevel.getThreadCount(), decompressionLevel.getDepth(), decompressionLevel.getMode(), bufSize, windowRemaining, decompressionLevel.getCapacity(), decompressionLevel.getTimeout(), decompressionLevel.getOffset(), math);
		this.deflater = this.encoder.getInput();
		// Example: depth 2 and thread count 3 give 9*5*2 + 3 = 93, written as the sixth header
		// byte of a compressed chunk while lastBlockPending is set.
		this.levelFlags = 9*5*decompressionLevel.getDepth() + decompressionLevel.getThreadCount();
	}

	@Override
	public void write(final int b) {
		this.singleByte[0] = (byte) b;
		this.write(this.singleByte, 0, 1);
	}

	@Override
	@SneakyThrows
	public void write(final byte[] bytes, int off, int len) {
		// The off + len < 0 test catches int overflow when both values are large.
		if (off < 0 || len < 0 || off + len < 0 || off + len > bytes.length) { throw new IndexOutOfBoundsException(); }
		final IOException ioe = this.ioError;
		if (ioe != null) { throw ioe; }
		if (this.finished) { throw new CacheIOException("Stream finished or closed"); }
		while (len > 0) {
			try {
				// fillWindow may take fewer than len bytes, so the loop repeats until every byte
				// is consumed.
				final int advance = this.deflater.fillWindow(bytes, off, len);
				off += advance;
				len -= advance;
				this.bytesBuffered += advance;
				// A true result means a chunk is ready to be emitted.
				if (this.encoder.encodeChunk()) {
					this.flushBlock();
				}
			} catch (final IOException e) {
				this.ioError = e;
				throw e;
			}
		}
	}

	@Override
	@SneakyThrows
	public void flush() {
		final IOException ioe = this.ioError;
		if (ioe != null) { throw ioe; }
		if (this.finished) { throw new CacheIOException("Stream finished or closed"); }
		try {
			// Moving pendingPos to the last written byte lets the encoder consume everything
			// written, so the loop below can bring bytesBuffered to zero.
			this.deflater.pendingPos = this.deflater.writePos - 1;
			this.deflater.flushSkips();
			while (this.bytesBuffered > 0) {
				this.encoder.encodeChunk();
				this.flushBlock();
			}
			this.out.flush();
		} catch (final IOException e) {
			this.ioError = e;
			throw e;
		}
	}

	@Override
	@SneakyThrows
	public void flushBuffer() {
		if (this.finished) { return; }
		this.finishStream();
		try {
			this.out.flushBuffer();
		} catch (final IOException e) {
			this.ioError = e;
			throw e;
		}
	}

	@Override
	@SneakyThrows
	public void close() {
		// out is null after the first close, so a second close only rethrows a stored error.
		if (this.out != null) {
			if (!this.finished) {
				try {
					// finishStream stores its failures in ioError itself, so the check at the end
					// still rethrows them.
					this.finishStream();
				} catch (final IOException e) {
					// ignore
				}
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
		final IOException ioe = this.ioError;
		if (ioe != null) { throw ioe; }
	}

	/**
	 * Writes the buffered data as one compressed chunk, or as stored chunks when compression does not pay off.
	 */
	public void flushBlock() throws IOException {
		final LzmaRangeEncoder lz = this.window;
			// Five shiftLow calls push the range encoder's pending bytes into outBuffer, so outPos
			// is the full compressed length.
			for (int i = 0; i < 5; i++) {
					lz.shiftLow();
			}
		final int compressedLen = lz.outPos;
		int rawLen = this.encoder.processedBytes;
		assert compressedLen > 0 : compressedLen;
		assert rawLen > 0 : rawLen;

		// Example: rawLen 1000 with 997 compressed bytes gives 999 < 1000 and is compressed; 998
		// compressed bytes falls to stored chunks.
		if (compressedLen + 2 < rawLen) {
			// Compressed chunk; the properties byte is only written while lastBlockPending is set.
			final boolean finalBlock = this.lastBlockPending;
			int blockType;
			if (finalBlock) {
				blockType = this.firstBlock ? 7 : 6;
			} else {
				blockType = this.literalFlag ? 5 : 4;
			}

			// Header byte 0.
			int hdr0 = (blockType << 5) | (rawLen - 1 >>> 16);
			// Extended size (raw): (hdr0[4:0] << 16) | (hdr1 << 8) | hdr2.
			final int rawLenM1 = rawLen - 1;
			// Example: rawLen 100000 gives rawLenM1 0x1869F, so with block type 7 the header
			// starts 0xE1, 0x86, 0x9F.
			this.headerBuf[0] = (byte) hdr0;
			this.headerBuf[1] = (byte) (rawLenM1 >>> 8);
			this.headerBuf[2] = (byte) rawLenM1;
			// Header byte 3-4: compressed payload length minus 1 (big-endian).
			int compLenM1 = compressedLen - 1;
			this.headerBuf[3] = (byte) (compLenM1 >>> 8);
			this.headerBuf[4] = (byte) compLenM1;

			if (finalBlock) {
				this.headerBuf[5] = (byte) this.levelFlags;
				this.out.write(this.headerBuf, 0, 6);
			} else {
				this.out.write(this.headerBuf, 0, 5);
			}
			this.out.write(lz.outBuffer, 0, lz.outPos);
			this.lastBlockPending = false;
			this.literalFlag = false;
			this.firstBlock = false;
		} else {
			// Stored chunks of at most 64 KiB, control byte 1 for the first one and 2 after it.
			this.encoder.resetState();
			rawLen = this.encoder.processedBytes;
			assert rawLen > 0 : rawLen;
			for (int remaining = rawLen; remaining > 0;) {
				final int chunk = Math.min(remaining, 64*1024);
				this.headerBuf[0] = this.firstBlock ? (byte) 1 : (byte) 2;
				this.headerBuf[1] = (byte) (chunk - 1 >>> 8);
				this.headerBuf[2] = (byte) (chunk - 1);
				this.out.write(this.headerBuf, 0, 3);
				// The raw bytes end at readPos; example rawLen 70000 copies 65536 bytes from
				// readPos + 1 - 70000, then the last 4464.
				this.out.write(this.deflater.window, this.deflater.readPos + 1 - remaining, chunk);
				remaining -= chunk;
				this.firstBlock = false;
			}
			this.literalFlag = true;
		}
		this.bytesBuffered -= rawLen;
		this.encoder.processedBytes = 0;
		this.window.reset();
	}

	/**
	 * Flushes remaining data, writes the end marker byte 0 and hands the buffers back to the cache.
	 */
	public void finishStream() throws IOException {
		// Must be called at most once; the finished checks in the callers keep it from running
		// twice.
		assert !this.finished;
		if (this.ioError != null) { throw this.ioError; }
		this.deflater.pendingPos = this.deflater.writePos - 1;
		this.deflater.finishing = true;
		this.deflater.flushSkips();
		try {
			while (this.bytesBuffered > 0) {
				this.encoder.encodeChunk();
				this.flushBlock();
			}
			// The 0 byte ends the stream after the last chunk.
			this.out.write(0);
		} catch (final IOException e) {
			this.ioError = e;
			throw e;
		}
		// After this the nulled fields are never touched, because write, flush, flushBuffer and
		// close check finished first.
		this.finished = true;
		this.encoder.window.fillTable(this.context);
		this.encoder = null;
		this.deflater = null;
		final LzmaRangeEncoder lz = this.window;
		this.context.releaseBytes(lz.outBuffer);
		this.window = null;
	}

}
