/*
 * Battle action handler built with an item id and a layer value. Its apply sets the target's HP to
 * layerId, queues a summon message that names the target, the item and the added cost, and then
 * queues a follow-up effect on the target. Its priority is 55.
 */
package app.ui;

public final class Opcode37Effect extends LayerBase implements ActionHandler3
{

	public final short itemId;

	public Opcode37Effect(short species, short spawnLvl)
	{
		super(spawnLvl);
		this.itemId = species;
	}

	@Override
	public final void apply(Unit check,
			Unit modelTarget,
			boolean isOffense,
			boolean isSelfCastRequired,
			short powerTier,
			boolean onlyIfBufferExists,
			BattleScreen2 control,
			ActionContext clockType)
	{
		final Item item;
		item = EntryRegistry2.INSTANCE.getOrCreate(itemId);
		// The HP is set before the cost is counted and before the message is
		// queued.
		modelTarget.setHp(layerId);
		ServerMessages 召唤部分 = ServerMessages.SUMMON_PART;
		int cost;
		// The value returned by addCost(908, modelTarget) is passed into the message as its cost.
		cost = control.battle.addCost(908, modelTarget);
		String[] messageArgs = new String[2];
		messageArgs[0] = modelTarget.getName();
		messageArgs[1] = Strings2.itemText(item.nameKey);
		control.queueMessages(Strings2.buildMessage((byte) 0x2,
				召唤部分,
				0xe,
				cost,
				messageArgs),
				"",
				null);

		// The follow-up is a LazyLoadTask holding the button at the target's side and slot and a
		// SkillEffectB aimed at the target; it is queued after the message.
		LazyLoadTask entry = new LazyLoadTask(
				modelTarget,
				control.buttonAt(modelTarget.side, modelTarget.slot),
				new SkillEffectB(modelTarget).setTarget(modelTarget),
				false,
				false);
		control.actionQueue.add(entry);
	}

	@Override
	public final byte priority()
	{
		return 55;
	}

}
