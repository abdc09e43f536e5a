/*
 * Keeps two linked lists: slots holds SavedRecord objects looked up by typeId, and pendingItems
 * holds TimedEntry objects. Every list access is synchronized on this. resetCounters clears
 * hitCount and missCount outside that lock.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public final class SlotRegistry
{

	public final LinkedList slots;
	public final LinkedList pendingItems;
	public final CounterKind owner;
	public int hitCount;
	public int missCount;

	public SlotRegistry(CounterKind counterkind)
	{
		super();
		slots = new LinkedList();
		pendingItems = new LinkedList();
		owner = counterkind;
	}

	/**
	 * Linear search that returns the first record whose typeId matches, or appends a new one.
	 * addSlot does no duplicate check, so an earlier record with the same id shadows later ones.
	 */
	public final synchronized SavedRecord getOrCreateSlot(short id)
	{
		for (Iterator iterator = slots.iterator(); iterator.hasNext();)
		{
			SavedRecord savedrecord = (SavedRecord)iterator.next();
			if (savedrecord.typeId == id)
			{
				return savedrecord;
			}
		}

		SavedRecord savedrecord1 = new SavedRecord(id);
		slots.add(savedrecord1);
		return savedrecord1;
	}

	public final synchronized void addPendingItem(TimedEntry timedentry)
	{
		pendingItems.add(timedentry);
	}

	public final synchronized void addSlot(SavedRecord savedrecord)
	{
		slots.add(savedrecord);
	}

	public final synchronized ArrayList getPendingItems()
	{
		// Returns a copy, so callers can iterate while other threads keep adding.
		return new ArrayList(pendingItems);
	}

	/**
	 * Copies slots under the lock, then zeroes each record's payloadSize and checksum outside it;
	 * slots added after the copy keep their values.
	 */
	public final void resetCounters()
	{
		hitCount = 0;
		missCount = 0;
		ArrayList arraylist;
		synchronized (this)
		{
			arraylist = new ArrayList(slots);
		}
		Iterator iterator = arraylist.iterator();
		do
		{
			if (!iterator.hasNext())
			{
				break;
			}
			SavedRecord savedrecord = (SavedRecord)iterator.next();
			savedrecord.payloadSize = 0;
			savedrecord.checksum = 0;
		} while (true);
	}
}
