package app.ui;

public final class ItemSlotUpdater extends BaseRecord {

	public CacheKey2 item;
	
	@Override
	public final void prepare()
	{
		// Reads the key before commit applies it.
		this.item = readItemKey();
	}
	
	@Override
	public final void commit()
	{
		session().inventory.update(this.item);
	}
}
