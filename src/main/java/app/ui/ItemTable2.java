/*
 * Parses a table from a ByteBuffer into a Bag of factory-made entries, reading in a fixed order: a
 * 12-byte header holding an unsigned count, one skipped int per entry, each entry's values, a
 * 16-byte name per entry, then each entry's data block at its rebased slot. The buffer ends just
 * after the names.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.function.Supplier;

/// Table of entries read from a buffer: a header, the entries, their 16-byte names,
/// then each entry's data block at its offset.
public final class ItemTable2<T extends BufferEncoder> implements Iterable<T>
{
	public final Bag entries;
	/** The entries under TextureLoader3's and HeaderRecord's name. */
	public final Bag items;
	public final short count;
	
	public ItemTable2(ByteBuffer buffer, Supplier factory, int baseOffset)
	{
		// Defaults indices to a single 0.
		this(buffer, factory, baseOffset, new int[] {0});
	}

	public ItemTable2(ByteBuffer buffer, Supplier factory, int baseOffset, int... indices)
	{
		buffer.get();
		// Masking with 0xFF makes the count unsigned: a byte of 0xC8 gives 200, not -56.
		final short boundedCount = (short)(buffer.get() & 0xFF);
		count = boundedCount;
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		buffer.getInt();
		entries = new Bag(boundedCount);
		items = entries;
		if (boundedCount <= 0)
		{
			return;
		}
		int i;
		for (i = 0; i < count; i++)
		{
			buffer.getInt();
		}
		buffer.getShort();
		buffer.getShort();
		for (i = 0; i < count; i++)
		{
			final BufferEncoder entry = (BufferEncoder)factory.get();
			entry.writeValues(buffer, indices);
            entries.add(entry);
		}
		for (i = 0; i < count; i++)
		{
			final byte[] nameBytes = new byte[16];
			buffer.get(nameBytes);
			// trim drops the NUL or space padding of names shorter than 16 bytes.
			final String entryLabel = new String(nameBytes).trim();
			((BufferEncoder)entries.get(i)).label = entryLabel;
		}
		final int resumePos = buffer.position();
		for (i = 0; i < count; i++)
		{
			final BufferEncoder data = (BufferEncoder)entries.get(i);
		    final int slot = data.slot;
			if (slot >= 0)
			{
				// Example: slot 32 with baseOffset 1000 reads at 1032 and stores 1032 back as the
				// slot; negative slots are skipped.
				final int slotOffset = slot + baseOffset;
				data.slot = slotOffset;
				buffer.position(slotOffset);
				data.prepare(buffer);
			}
		}
		buffer.position(resumePos);
	}

	@Override
	public final Iterator<T> iterator()
    {
        return entries.iterator();
    }
	
	public final BufferEncoder getEntry(int i)
	{
		return (BufferEncoder)entries.get(i);
	}

	@SuppressWarnings("unchecked")
	public final T get(int i)
	{
		return (T)entries.get(i);
	}

    public final int size()
    {
        return entries.size;
    }
}
