/*
 * read stores an object id, which apply later passes to the attachment's inventory update.
 */
package app.ui;

public final class ItemSlotUpdater extends BaseRecord {

	public CacheKey2 item;
	
	@Override
	public final void read()
	{
		this.item = readObjectId();
	}
	
	@Override
	public final void apply()
	{
		getAttachment().inventory.update(this.item);
	}
}
