/*
 * Writes one XZ block. The constructor chains the filter encoders over a byte counter on out and
 * writes the block header with its CRC32 straight away. Each write sends the uncompressed bytes
 * both down the chain and into the check, and checkLimit stops growth past what the format can
 * record. flushBuffer ends the block by finishing the chain, padding the compressed data to four
 * bytes and appending the check value, so it has to come after the last write.
 */
package app.ui;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class XzOutputStream extends SinkOutputStream
{
	public final OutputStream out;

	public final CountingOutputStream blockOut;

	public SinkOutputStream chain;

	public final ByteStream check;

	// Number of bytes in the Block Header
	public final int headerSize;

	// Uncompressed size of this Block
	public long uncompressedSize = 0;

	public final long limit;

	public XzOutputStream(OutputStream out, Compressor[] filters, ByteStream check, BufferAllocator options) throws IOException
	{
		try
		{
			this.out = out;
			this.check = check;

			blockOut = new CountingOutputStream(out);
			chain = blockOut;
			// Wraps from last to first, so filters[0] ends up outermost and sees the data first,
			// with blockOut innermost counting the compressed bytes.
			for (int i = filters.length - 1; i >= 0; --i)
			{
				chain = filters[i].wrap(chain, options);
			}

			ByteArrayOutputStream bufStream = new ByteArrayOutputStream();
			// Placeholder for the header-size byte, filled in once the length is known; the next
			// byte stores the filter count minus one.
			bufStream.write(0x00);
			bufStream.write(filters.length - 1);

			for (int i = 0; i < filters.length; i++)
			{
				EncoderUtil.writeVarInt(bufStream, 33L);
				byte[] props = filters[i].getHeader();
				EncoderUtil.writeVarInt(bufStream, props.length);
				bufStream.write(props);
			}

			// Pads to a multiple of four; with the 4-byte CRC32 added, headerSize is a multiple of
			// four too, so 12 bytes give 16.
			while ((bufStream.size() & 3) != 0)
			{
				bufStream.write(0x00);
			}

			byte[] buf = bufStream.toByteArray();
			headerSize = buf.length + 4;
			if (headerSize > 1024)
			{
				throw new ConfigException2();
			}

			// Stored as a count of 4-byte units: 12 bytes become 3, which reads back as (3 + 1) *
			// 4 = 16.
			buf[0] = (byte) (buf.length / 4);
			out.write(buf);
			EncoderUtil.writeCrc32(out, buf);

			// Bounds the compressed byte count: the largest multiple of four below Long.MAX_VALUE,
			// less the header size and the check's reported position.
			limit = 9223372036854775804L - headerSize - check.getPosition();
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Reused one-byte array, so write(int) goes through the array path and is still counted and
	 * checked.
	 */
	public final byte[] singleByte = new byte[1];

	@Override
	public final void write(int b)
	{
		singleByte[0] = (byte) b;
		write(singleByte, 0, 1);
	}

	@Override
	public final void write(byte[] buf, int off, int len)
	{
		try
		{
			chain.write(buf, off, len);
			check.write(buf, off, len);
			uncompressedSize += len;
			checkLimit();
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final void flush()
	{
		try
		{
			chain.flush();
			checkLimit();
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final void flushBuffer() throws IOException
	{
		try
		{
			chain.flushBuffer();

			checkLimit();

			// Pads to a four-byte boundary, so a count of 10 gets two zeros; the padding goes to
			// out directly, so blockOut.count leaves it out.
			for (long size = blockOut.count; (size & 3) != 0; ++size)
			{
				out.write(0x00);
			}

			out.write(check.toBytes());
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	public final void checkLimit()
	{
		try
		{
			// A negative count or size means the long has overflowed.
			if (blockOut.count < 0
				|| blockOut.count > limit
				|| uncompressedSize < 0)
			{
				throw new CacheIOException("XZ Stream has grown too big");
			}
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased at runtime, so checked exceptions pass through methods that do
		// not declare them.
		throw (T) thrown;
	}
}
