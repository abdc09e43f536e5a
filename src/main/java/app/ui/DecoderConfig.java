/*
 * Holds seven integer settings for a decoder, filled by initDefaults, which the constructor calls.
 * initDefaults is public, so callers can reset a config to its defaults later. The getters return
 * the fields unchanged, and clone delegates to the superclass.
 */
package app.ui;

public final class DecoderConfig extends ConfigBase
{

	/**
	 * Table of buffer sizes, non-decreasing from 0x40000 to 0x4000000; initDefaults picks index 6,
	 * which is 0x800000.
	 */
	public static final int BUFFER_SIZES[] = {
		0x40000, 0x100000, 0x200000, 0x400000, 0x400000, 0x800000, 0x800000, 0x1000000, 0x2000000, 0x4000000
	};
	public int bufferSize;
	public int threadCount;
	public int depth;
	public int mode;
	public int capacity;
	public int timeout;
	public int offset;

	public DecoderConfig()
	{
		super();
		initDefaults();
	}

	public final void initDefaults()
	{
		threadCount = 3;
		depth = 2;
		bufferSize = BUFFER_SIZES[6];
		mode = 2;
		timeout = 20;
		capacity = 64;
		offset = 0;
	}

	public final int getBufferSize()
	{
		return bufferSize;
	}

	public final int getThreadCount()
	{
		return threadCount;
	}

	public final int getDepth()
	{
		return depth;
	}

	public final int getMode()
	{
		return mode;
	}

	public final int getCapacity()
	{
		return capacity;
	}

	public final int getTimeout()
	{
		return timeout;
	}

	public final int getOffset()
	{
		return offset;
	}

	@Override
	public final Object clone()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// The assertion fires only when assertions are enabled; either way the checked
			// exception becomes an unchecked RuntimeException, so callers need no try block.
			assert false;
			throw new RuntimeException();
		}
	}
}
