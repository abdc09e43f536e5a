/*
 * Record read as an object id, a byte count and a short quality, in that wire order. When applied,
 * it queues a text action for the matching card on the shared stage.
 */
package app.ui;

public final class ItemUseState extends BaseRecord
{
	public CacheKey2 itemRef;
	public byte count;
	public short quality;

	@Override
	public final void read()
	{
		this.itemRef = this.readObjectId();
		this.count = reader.get();
		this.quality = reader.getShort();
	}

	@Override
	public final void apply()
	{
		Card card;
		// An id with no card in the attachment's slots does nothing.
		if((card = this.getAttachment().findEntityInSlots(this.itemRef, false, Config.VALUES)) == null)
		{
			return;
		}

		// The stage is created on first use, so the action always has a queue to join.
		if(GameGlobals.stageHolder == null)
		{
			GameGlobals.stageHolder = SceneFactory2.createDefaultScene();
		}

		GameGlobals.stageHolder.pendingMessages.add(new SpeciesTextAction(card, this.count, this.quality));
	}
}
