/*
 * Writes a compressed stream to a file. The constructor writes the stream header, and write passes
 * bytes to a block encoder created on demand. finishBlock ends that block and records its sizes in
 * blockIndex. flushBuffer ends the stream by writing the index and footer, then sets finished,
 * after which writes throw. Any IOException is kept in pendingError and rethrown by later write,
 * flush, finishBlock and close calls.
 */
package app.ui;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class XzOutputStream2 extends SinkOutputStream {
  public final BufferAllocator checksumFactory;
  public OutputStream out;
  public final IndexHolder options;
  public final ByteStream encoderFactory;
  public final BlockIndex blockIndex;
  public XzOutputStream blockEncoder;
  public Compressor[] filters;
  public boolean chainValid;
  public IOException pendingError;
  public boolean finished;

  public XzOutputStream2(FileOutputStream out, DecoderConfig filter) throws IOException {
    this(out, filter, 0);
  }

  public XzOutputStream2(FileOutputStream out, DecoderConfig filter1, int level)
      throws IOException {
    this(out, new CopyableConfig[]{filter1});
  }

  public XzOutputStream2(FileOutputStream out, CopyableConfig[] filters) throws IOException {
    this(out, filters, new BufferPool());
  }

  public XzOutputStream2(final FileOutputStream out, CopyableConfig[] filters,
                         BufferAllocator checkFactory) throws IOException {
    options = new IndexHolder();
    blockIndex = new BlockIndex();
    blockEncoder = null;
    pendingError = null;
    finished = false;

    checksumFactory = checkFactory;
    this.out = out;
    setFilterChain(filters);
    // The flags index must be set before writeHeader, which writes it into the header.
    options.index = 4;

    // Created before any write, since write hands it to each new block encoder.
    encoderFactory = ByteStream.create();

    writeHeader();
  }

  // --- OutputStream API overrides ---

  public final byte[] singleByte = new byte[1];

  @Override
  public final void write(int b) throws IOException {
    singleByte[0] = (byte) b;
    write(singleByte, 0, 1);
  }

  @Override
  public final void write(byte[] buf, int off, int len) throws IOException {
    // The check off + len < 0 catches int overflow when both are large, for example off = len =
    // Integer.MAX_VALUE.
    if (off < 0 || len < 0 || off + len < 0 || off + len > buf.length)
      throw new IndexOutOfBoundsException();

    // An earlier failure is rethrown, so a stream that failed once stays failed.
    if (pendingError != null)
      throw pendingError;

    if (finished)
      throw new CacheIOException("Stream finished or closed");

    try {
      // A block encoder is made on the first write after construction or after finishBlock, which
      // starts a new block.
      if (blockEncoder == null)
        blockEncoder = new XzOutputStream(out, filters, encoderFactory, checksumFactory);

      blockEncoder.write(buf, off, len);
    } catch (IOException e) {
      pendingError = e;
      throw e;
    }
  }

  public final void finishBlock() throws IOException {
    if (pendingError != null)
      throw pendingError;

    if (finished)
      throw new CacheIOException("Stream finished or closed");

    if (blockEncoder != null) {
      try {
        blockEncoder.flushBuffer();
        // The recorded size adds the block header, compressed bytes and check bytes, and is stored
        // alongside the uncompressed size.
        blockIndex.addRecord(blockEncoder.headerSize + blockEncoder.blockOut.count
            + blockEncoder.check.position, blockEncoder.uncompressedSize);
        // Clearing the encoder makes the next write open a new block.
        blockEncoder = null;
      } catch (IOException e) {
        pendingError = e;
        throw e;
      }
    }
  }

  @Override
  public final void flush() throws IOException {
    if (pendingError != null)
      throw pendingError;

    if (finished)
      throw new CacheIOException("Stream finished or closed");

    try {
      if (blockEncoder != null) {
        // With a flushable chain the block stays open; otherwise the block is ended so its data
        // reaches out.
        if (chainValid) {
          blockEncoder.flush();
        } else {
          finishBlock();
          out.flush();
        }
      } else {
        out.flush();
      }
    } catch (IOException e) {
      pendingError = e;
      throw e;
    }
  }

  @Override
  public final void flushBuffer() throws IOException {
    // Ending the stream runs once: block, then index, then footer. If a step throws, finished
    // stays false and pendingError keeps the error.
    if (!finished) {
      finishBlock();

      try {
        blockIndex.writeTo(out);
        writeFooter();
      } catch (IOException e) {
        pendingError = e;
        throw e;
      }

      finished = true;
    }
  }

  @Override
  public final void close() throws IOException {
    if (out != null) {
      try {
        // Errors from here are already stored in pendingError by finishBlock or flushBuffer, so
        // they are rethrown at the end.
        flushBuffer();
      } catch (IOException e) {
        // Ignore
      }

      try {
        out.close();
      } catch (IOException e) {
        // A failure on closing is reported only when no earlier error is pending.
        if (pendingError == null)
          pendingError = e;
      }

      // Nulling out makes a second close skip straight to rethrowing any stored error.
      out = null;
    }

    if (pendingError != null)
      throw pendingError;
  }

  /**
   * Sets the filter chain to use for subsequent {@code write} calls.
   *
   * @param filters The new filter chain to use
   * @throws ConfigException2 if
   *                          {@code filters.length < 1 || filters.length > 4}
   * @throws ConfigException2 if the filter chain is not supported
   */
  public final void setFilterChain(CopyableConfig[] filters) throws IOException {
    if (filters.length < 1 || filters.length > 4)
      throw new ConfigException2("XZ filter chain must be 1-4 filters");

    chainValid = true;

    var copy = new Compressor[filters.length];
    for (var i = 0; i < filters.length; ++i) {
      copy[i] = new Compressor((DecoderConfig) filters[i]);
      // every encoder of the chain supports flushing
      chainValid &= true;
    }

    // these encoders may only stand last, so a chain of more than one is rejected
    if (copy.length - 1 > 0)
      throw new ConfigException2("Unsupported XZ filter chain");

    var sizeChanging = 0;
    for (var i = 0; i < copy.length; ++i)
      ++sizeChanging;
    if (sizeChanging > 3)
      throw new ConfigException2("Unsupported XZ filter chain");

    // The copied chain applies to blocks created after this call; an open block keeps the chain it
    // was built with.
    this.filters = copy;
  }

  public final void writeHeader() throws IOException {
    out.write(ByteConstants.KEY_BYTES);

    // Write Stream Flags using the same format as in Stream Footer.
    var buf = new byte[2];
    // Stream flags are two bytes, zero then the options index, followed by their CRC32.
    buf[1] = (byte) options.index;
    out.write(buf);

    EncoderUtil.writeCrc32(out, buf);
  }

  public final void writeFooter() throws IOException {
    var buf = new byte[6];

    // Index size: indicator, record count, records and CRC32.
    var indexSize = 1L; // Index Indicator
    // Each 7-bit group of totalSize adds one byte; for example, 200 takes two.
    var v = blockIndex.totalSize;
    do {
      ++indexSize;
      v >>= 7;
    } while (v != 0);

    indexSize += blockIndex.recordBytes;
    indexSize += 4; // CRC32
    // For example, 1 + 1 + 3 record bytes + 4 = 9 rounds up to 12, which is stored as 12 / 4 - 1 =
    // 2.
    indexSize = (indexSize + 3) & ~3L; // Round to next multiple of four.

    var storedBytes = indexSize / 4 - 1;

    // Stored size, little-endian.
    for (var i = 0; i < 4; ++i)
      buf[i] = (byte) (storedBytes >>> (i * 8));

    buf[4] = 0;
    buf[5] = (byte) options.index;
    // The CRC32 over the six bytes goes out before them, followed by the closing suffix bytes.
    EncoderUtil.writeCrc32(out, buf);
    out.write(buf);
    out.write(ByteConstants.SUFFIX_BYTES);
  }
}
