package app.ui;

import java.util.Iterator;

public final class ArrayIterator extends ObjIterator implements Iterator
{
	public final IntMap array;

	public ArrayIterator(IntMap map)
	{
		super(map);
		this.array = map;
	}

	public final Object next()
	{
		return this.nextElement();
	}

	/**
	 * Returns the entry at the current index after advance has positioned it.
	 */
	public final Object nextElement()
	{
		this.advance();
		return this.array.values[this.index];
	}
}
