/*
 * Presents the keys of an IntMap2 as a java.util.Set: lookups, iteration, removal and clear all
 * act on the backing map, and add and addAll throw. Lookups and removals scan the map's states and
 * keys arrays from the top index down. A slot counts as live only when its state byte is 1.
 */
package app.ui;

import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public final class ArrayMapKeySet extends AbstractSet implements Set, Iterable
{
	/**
	 * The constructor sets both fields to the same map: size, isEmpty and clear go through
	 * sourceMap, and everything else goes through mapStorage.
	 */
	public final IntMap2 sourceMap;
	public final IntMap2 mapStorage;

	public ArrayMapKeySet(IntMap2 map_)
	{
		mapStorage = map_;
		sourceMap = map_;
	}

	@Override
	public final Iterator iterator()
	{
		return new IntMapKeyIterator(this.mapStorage);
	}

	@Override
	public final Object[] toArray()
	{
		return this.toObjectArray();
	}

	/**
	 * Fills the caller's array with keys, highest occupied slot first, starting below
	 * getStateCount(); a too-short array is replaced by a new one of the same component type.
	 * Before each key it compares map.count with the size read at entry and throws
	 * ConcurrentModificationException on a mismatch.
	 */
	public final Object[] toTypedArray(Object[] array)
	{
		int size = this.size();
		if(array.length < size)
		{
			array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
		}

		IntMap2 map = this.mapStorage;
		int expectedCount = map.size();
		int index = map.getStateCount();
		for(int i = 0; i < size; i ++)
		{
			if(expectedCount != map.count)
			{
				throw new ConcurrentModificationException();
			}

			byte[] states = map.states;
			int previous;
			// walk backwards to the next occupied slot
			do
			{
				previous = index;
				index = previous - 1;
			} while(previous > 0 && states[index] != 1);

			// An index of -1 means no occupied slot was left for position i.
			if(index < 0)
			{
				throw new NoSuchElementException();
			}

			array[i] = map.keys[index];
		}

		// When the caller's array is larger than the set, the slot after the last key is nulled,
		// as Collection.toArray(T[]) specifies.
		if(array.length > size)
		{
			array[size] = null;
		}

		return array;
	}

	@Override
	public final boolean addAll(Collection collection)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Removes each key the collection lacks through the iterator's remove, so the map is changed
	 * in step with the walk; returns true if any key went.
	 */
	public final boolean retainMembers(Collection collection)
	{
		boolean flag = false;
		IntMapKeyIterator iterator = new IntMapKeyIterator(this.mapStorage);
		while(iterator.hasNext())
		{
			if(!collection.contains(iterator.nextKey()))
			{
				iterator.remove();
				flag = true;
			}
		}

		return flag;
	}

	@Override
	public final void clear()
	{
		this.sourceMap.clear();
	}

	@Override
	public final boolean contains(Object obj)
	{
		return this.containsElement(obj);
	}

	@Override
	public final boolean remove(Object obj)
	{
		return this.removeElement(obj);
	}

	public final Object[] toObjectArray()
	{
		Object[] aobj = new Object[this.size()];
		IntMapKeyIterator iterator = new IntMapKeyIterator(this.mapStorage);
		int i = 0;
		while(iterator.hasNext())
		{
			aobj[i ++] = iterator.nextKey();
		}

		return aobj;
	}

	/**
	 * Removes the highest occupied slot whose key is obj itself or equals it, via removeAt;
	 * returns false once slot 0 has been passed with no match.
	 */
	public final boolean removeElement(Object obj)
	{
		IntMap2 map = this.mapStorage;
		ByteHashTable table = map;
		int[] aobj = map.keys;
		byte[] abyte0 = table.states;
		int index = aobj.length;
		Object obj1;
		do
		{
			int previous = index;
			index = previous - 1;
			if(previous <= 0)
			{
				return false;
			}
		}
		while(abyte0[index] != 1 || obj != (obj1 = aobj[index]) && (obj1 == null || !obj1.equals(obj)));

		this.mapStorage.removeAt(index);
		return true;
	}

	@Override
	public final boolean add(Object obj)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final Object[] toArray(Object[] array)
	{
		return this.toTypedArray(array);
	}

	@Override
	public final int size()
	{
		return this.sourceMap.count;
	}

	@Override
	public final boolean isEmpty()
	{
		return this.sourceMap.isEmpty();
	}

	/**
	 * Uses the same downward scan as removeElement, split on null so that obj.equals is only ever
	 * called on a non-null obj.
	 */
	public final boolean containsElement(Object obj)
	{
		IntMap2 map = this.mapStorage;
		byte[] abyte0 = map.states;
		int[] aobj = map.keys;
		if(obj == null)
		{
			int index = aobj.length;
			do
			{
				int previous = index;
				index = previous - 1;
				if(previous <= 0)
				{
					return false;
				}
			}
			while(abyte0[index] != 1 || (Object) aobj[index] != null);
		} else
		{
			int index = aobj.length;
			Object obj1;
			do
			{
				int previous = index;
				index = previous - 1;
				if(previous <= 0)
				{
					return false;
				}
			}
			while(abyte0[index] != 1 || obj != (obj1 = aobj[index]) && !obj.equals(obj1));
		}

		return true;
	}

	@Override
	public final boolean retainAll(Collection collection)
	{
		return this.retainMembers(collection);
	}

	
}
