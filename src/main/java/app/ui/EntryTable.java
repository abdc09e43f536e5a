/*
 * Reads a count-prefixed table from a buffer. It creates one empty TableEntry per record and skips
 * each record's two ints.
 */
package app.ui;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class EntryTable extends BufferProcessor {

	public int entryCount;
	public TableEntry[] entries;
	
	@Override
	public final void processBuffer(ByteBuffer buffer)
	{
		entryCount = buffer.getInt();
		// Each record is 8 bytes, so a negative count, or one needing more bytes than remain, is
		// rejected before allocating. With 40 bytes left, at most 5 records are allowed.
		if(entryCount < 0 || entryCount > buffer.remaining() / 8)
		{
			throw new BufferUnderflowException();
		}
		entries = new TableEntry[entryCount];
		for(int i = 0; i < entryCount; ++i)
		{
			entries[i] = new TableEntry();
			buffer.getInt();
			buffer.getInt();
		}
	}
}
