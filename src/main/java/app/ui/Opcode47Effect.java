/*
 * Queues a dialogue naming the source, the target and the registry entry for entryKey, with the
 * message id from the battle's pairCost for key 1050 and both units.
 */
package app.ui;

public final class Opcode47Effect extends Effect implements ActionHandler3 {
	public final short entryKey;

	public Opcode47Effect(short entryKey) {
		this.entryKey = entryKey;
	}

	@Override
	public final void apply(Unit source, Unit target, boolean firstOption, boolean secondOption, short value, boolean thirdOption, BattleScreen2 screen, ActionContext context) {
		Item entry = EntryRegistry2.INSTANCE.getOrCreate(this.entryKey);
		ServerMessages messages = ServerMessages.DEFAULT;
		Battle battle = screen.battle;
		int amount = battle.pairCost(1050, source, target);
		String[] args = new String[3];
		args[0] = source.displayName();
		args[1] = target.displayName();
		args[2] = Text.lookup(entry.nameKey);
		screen.queueDialogue(Text.format((byte)2, messages, 14, amount, args), "", null);
		// Only when a stage holder and a tutorial battle view both exist is the target's stage
		// copy, found by its id, given item 0 and its HUD button refreshed.
		if(GameGlobals.stageHolder != null && GameGlobals.tutorialState.battleView != null) {
			Unit stageUnit = GameGlobals.stageHolder.findByKey(target.getId());
			if(stageUnit != null) {
				stageUnit.setItem((short)0);
				GameGlobals.tutorialState.battleView.hud.buttonAt(stageUnit.side, stageUnit.slot).view.refresh();
			}
		}
	}

	@Override
	public final byte priority() {
		return 71;
	}
}
