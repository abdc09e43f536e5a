/*
 * Pairs an item code and level with the item the registry returns for that code.
 */
package app.ui;

public final class ItemRef {
	public final short itemCode;
	public final short level;
	public final Item item;

	public ItemRef(short itemCode, short level) {
		this.itemCode = itemCode;
		this.level = level;
		this.item = EntryRegistry2.getInstance().getOrCreate(itemCode);
	}
}
