/*
 * Growable list of long values: add appends at size, and ensureCapacity swaps data for a larger
 * copy when it is full.
 */
package app.ui;

public final class LongList
{
	public int	 size;

	public long[] data = new long[10 * 4];

	public LongList()
	{
		size = 0;
	}

	public final void add(long i)
	{
		if (size >= data.length)
		{
			ensureCapacity(1);
		}
		data[size++] = i;
	}

	public final void ensureCapacity(int mincap)
	{
		int curcap = data.length;
		if (size + mincap <= curcap)
			return;
		do
		{
			// Below 1000 slots the capacity quadruples, otherwise it doubles; starting from 40,
			// one add past the end grows it to 160.
			if (curcap < 250 << 2)
			{
				curcap = (curcap << 2);
			}
			else
			{
				curcap = (curcap << 1);
			}
		}
		while (curcap < size + mincap);
		long[] copy = new long[curcap];
		System.arraycopy(data, 0, copy, 0, size);
		data = copy;
	}

}
