/*
 * Shows one of two texts, chosen by whether the staged battle's other index equals kind. Once that
 * line is shown, it zeroes every positive stage value of each not-ready unit on side kind.
 */
package app.ui;

public final class Opcode67Effect extends Effect implements ActionHandler3 {
	public final byte kind;

	public Opcode67Effect(byte kind) {
		this.kind = kind;
	}

	@Override
	public final void apply(Unit user, Unit target, boolean firstFlag, boolean secondFlag, short value,
			boolean thirdFlag, BattleScreen2 screen, ActionContext context) {
		screen.queueDialogue(Strings2.lookup(GameGlobals.stageHolder != null
				&& GameGlobals.stageHolder.getOtherIndex() == this.kind ? 200509 : 200508),
				"", () -> this.clearFlags(screen, target));
	}

	public final void clearFlags(BattleScreen2 screen, Unit target) {
		Unit[] units;
		// kind is used directly as an index into battle.units, so it must be a valid side index.
		int length = (units = screen.battle.units[this.kind]).length;

		for (int i = 0; i < length; ++i) {
			Unit unit;
			if ((unit = units[i]) != null) {
				if (!unit.ready) {
					byte[] flags;
					for (int k = 0; k < (flags = unit.stages).length; ++k) {
						if (flags[k] > 0) {
							flags[k] = 0;
						}
					}
				}

				// This redraws the target's button, not the button of the unit just changed, and
				// it runs once for each non-null unit.
				screen.buttonAt(target.side, target.slot).refreshBoard();
			}
		}
	}

	@Override
	public final byte priority() {
		return 103;
	}
}
