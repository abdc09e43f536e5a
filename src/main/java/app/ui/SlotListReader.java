package app.ui;

public final class SlotListReader extends BaseRecord
{
	public PriorityName[] slots;

	/**
	 * Parses the slot list payload into an array of PriorityName records.
	 *
	 * A count byte is followed, for each slot, by a skipped value, a string and
	 * a single flag byte where a value of 1 means true.
	 */
	@Override
	public final void read()
	{
		// The count is read as an unsigned byte, so a list holds 0 to 255 slots; 0 gives an empty
		// array.
		this.slots = new PriorityName[reader.get() & 0xFF];
		for(int i = 0; i < this.slots.length; ++i)
		{
			// Each entry begins with the player's key, which is read past and not kept.
			readObjectId();
			// Any flag byte other than 1 reads as false.
			slots[i] = new PriorityName(readString(), (reader.get() & 0xFF) == 1);
		}
	}

	@Override
	public final void apply()
	{
		getAttachment().onQuestUpdated(this);
	}
}
