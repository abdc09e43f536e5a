package app.ui;

public final class ItemUseState extends BaseRecord
{
	public CacheKey2 itemRef;
	public byte count;
	public short quality;

	@Override
	public final void readFields()
	{
		this.itemRef = this.readHandle();
		this.count = buffer.get();
		this.quality = buffer.getShort();
	}

	@Override
	public final void dispatchUse()
	{
		Card card;
		// An unknown card is ignored.
		if((card = this.getSession().cards.findByKey(this.itemRef)) == null)
		{
			return;
		}

		// The scene is created on first use so the action always has a stage to queue onto.
		if(GameGlobals.stageHolder == null)
		{
			GameGlobals.stageHolder = SceneFactory2.createDefaultScene();
		}

		GameGlobals.stageHolder.enqueue(new SpeciesTextAction(card, this.count, this.quality));
	}
}
