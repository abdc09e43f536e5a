/*
 * Applies battle instruction 14. The unit gets itemId, its button is refreshed with a
 * LazyLoadTask, and message 610 naming it is queued. Then the unit at the target's side and slot,
 * if there is one, gets resultId and its own button refresh.
 */
package app.ui;

public final class Opcode0EEffect extends Effect implements ActionHandler3 {

	public final short itemId;
	public final CardSelection target;
	public final short resultId;

	public Opcode0EEffect(short itemId, CardSelection target, short resultId) {
		this.itemId = itemId;
		this.target = target;
		this.resultId = resultId;
	}

	@Override
	public final byte priority() {
		return 14;
	}

	@Override
	public final void apply(Unit source, Unit unit, boolean b, boolean b2, short num, boolean b3, BattleScreen2 screen,
			ActionContext context) {
		unit.setItem(this.itemId);
		LazyLoadTask button = new LazyLoadTask(unit, screen.buttonAt(unit.side, unit.slot), null, false, false);
		screen.actionQueue.add(button);
		ServerMessages kind = ServerMessages.DEFAULT;
		int textId = 14;
		int cost = screen.battle.addCost(610, unit);
		String[] args = new String[1];
		args[0] = unit.getName();
		screen.queueDialogue(Text.format((byte) 2, kind, textId, cost, args), "", null);
		Unit other;
		// getTile can return null when no unit stands at that side and slot; the second item
		// change and refresh are then skipped, while the first ones stay.
		if ((other = screen.battle.getTile(this.target.side, this.target.slot)) != null) {
			other.setItem(this.resultId);
			button = new LazyLoadTask(other, screen.buttonAt(other.side, other.slot), null, false, false);
			screen.actionQueue.add(button);
		}
	}
}
