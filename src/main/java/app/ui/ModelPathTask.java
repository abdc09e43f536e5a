/*
 * Picks the stage's view from the battle's rules and the unit on tile (x, y), then adds that view
 * and the board to root and packs. Observers get BattleGuiFloat. A player gets ActiveUnitPanel
 * only when the tile holds the pending unit, and BattleGuiFloat otherwise. Any other rule gets
 * BattleEnemyPanel.
 */
package app.ui;

public final class ModelPathTask extends BaseStage
{
	public ModelPathTask(SidePanel panel, byte x, byte y, Battle state) {
		super(panel, x, y, state);
	}

	@Override
	public final void setup(byte x, byte y, Battle state) {
		ActorType rules;
		if ((rules = state.rules) == ActorType.OBSERVER) {
			this.view = new BattleGuiFloat(this, x, y, state);
		} else if (rules == ActorType.PLAYER) {
			Unit unit;
			if ((unit = state.getTile(x, y)) != null && state.pendingUnit == unit) {
				this.view = new ActiveUnitPanel(this, x, y, state);
			} else {
				this.view = new BattleGuiFloat(this, x, y, state);
			}
		} else {
			this.view = new BattleEnemyPanel(this, x, y, state);
		}

		Cell4 cell = this.root.add(this.view).width(this.view.getMaxValue()).height(this.view.getCount());
		// An auxiliary view ends the row at once; other views get a padding of 10 on top and 6 on
		// the left and right.
		if ((this.view.isAuxiliary() ? LayoutMode.INLINE : LayoutMode.BLOCK) == LayoutMode.INLINE) {
			this.root.row();
		} else {
			cell.padTop = new Insets(10.0F);
			cell.padLeft = new Insets(6.0F);
			cell.padRight = new Insets(6.0F);
		}

		this.root.add(this.board);
		this.pack();
	}
}
