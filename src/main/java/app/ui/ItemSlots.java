/*
 * Holds a shared instance with 64 short values and four slot definitions, plus parallel four-entry
 * tables of base values and costs.
 */
package app.ui;

public final class ItemSlots {
	public static final int[] BASE_VALUES = {300,30,30,30};
	public static final int[] BASE_COSTS = {882,70,45,45};
	public static final ItemSlots INSTANCE = new ItemSlots();
	
	public final short[] values = new short[64];
	public final SlotDef[] entries = new SlotDef[4];
	
	public void readSlot(byte index) {
		// Negative indexes and indexes from 64 up are ignored.
		if (index < 0 || index >= values.length) return;
		final short charges = values[index];
	}
}
