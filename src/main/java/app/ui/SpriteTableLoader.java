/*
 * Record holding keyed, prioritized entries, which it writes into the attachment's quest log,
 * clearing the log first when replaceMode is 0.
 */
package app.ui;

public final class SpriteTableLoader extends BaseRecord
{
	public int replaceMode;
	public PrioritizedItem[] entries;

	@Override
	public final void read()
	{
		this.replaceMode = reader.get() & 0xFF;
		// The entry count is one unsigned byte (0 to 255). Each entry reads an object id, a
		// four-byte priority, a flag byte (only 1 is true) and then attributes, in that order.
		this.entries = new PrioritizedItem[reader.get() & 0xFF];
		PrioritizedItem[] items;

		for (int i = 0; i < (items = this.entries).length; ++i)
		{
			CacheKey2 key = this.readObjectId();
			int priority = reader.getInt();
			boolean flag;
			if ((reader.get() & 0xFF) == 1)
			{
				flag = true;
			} else
			{
				flag = false;
			}

			PrioritizedItem item;
			(item = new PrioritizedItem(key, priority, flag)).setRecord(this.readAttributes());
			items[i] = item;
		}

	}

	@Override
	public final void apply()
	{
		if (this.replaceMode == 0)
		{
			this.getAttachment().questLog.entries.clear();
		}

		QuestLog table = this.getAttachment().questLog;
		PrioritizedItem[] items = this.entries;
		int length = items.length;

		for (int i = 0; i < length; ++i)
		{
			PrioritizedItem item = items[i];
			// Entries are put by key, so a key already in the log, or one repeated in this record,
			// ends up with the last item read.
			table.entries.put(item.key, item);
		}

	}


}
