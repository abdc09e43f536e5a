package app.ui;

/**
 * Effect that copies its primary and secondary ids onto the target unit;
 * negative ids or 165 are reset to -1 first.
 */
public final class Opcode4BEffect extends Effect implements ActionHandler3 {

	public short primaryId;
	public  short secondaryId;
	public Opcode4BEffect(short primary, short secondary) {
		this.primaryId = primary;

		this.secondaryId = secondary;
	}

	@Override
	public final void apply(Unit source, Unit target, boolean first, boolean second, short amount, boolean third, BattleScreen2 screen, ActionContext context) {




		// Once reset, the ids stay -1 for every later application of this effect.
		if (primaryId < 0 || primaryId == 165) {
			this.primaryId = -1;
			this.secondaryId = -1;
		}
		if (target != null) {

			target.lockedMoveId = this.primaryId;
			target.lockItemId = this.secondaryId;
		}
	}

	@Override
	public final byte priority() {

		return 75;
	}
}
