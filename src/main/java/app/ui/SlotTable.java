/*
 * Stores values with tags and priorities in 32 parallel slots and records the index of the most
 * recently written slot.
 */
package app.ui;

// Fixed table of 32 slots; inserting overwrites the slot with the lowest priority
public final class SlotTable {

	public int size;
	public int lastSlot;

	public final int[] values = new int[32];
	public final int[] tags = new int[32];
	public final int[] priorities = new int[32];

	public SlotTable() {
		this.lastSlot = -1;
	}

	/**
	 * Expects a full table and a tag not already present. The first slot with the strictly lowest
	 * priority is replaced, so ties go to the lowest index. A slot is found only if some priority
	 * is below 69632: with every priority at 70000, foundIndex stays -1.
	 */
	public final void insert(int value, int priority, int tag) {
		assert this.size == 32;
		int i, foundIndex, minValue;
		minValue = 69632;

		foundIndex = -1;
		for (i = 0; i < this.size; ++i) {
			assert this.tags[i] != tag;
			int current;
			if ((current = this.priorities[i]) < minValue) {
				minValue = current;
				foundIndex = i;
			}
		}

		assert foundIndex >= 0;

		this.lastSlot = i = foundIndex;
		this.values[i] = value;
		this.tags[i] = tag;
		this.priorities[i] = priority;
	}
}
