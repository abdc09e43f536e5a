/*
 * apply picks a message by mode and queues it on the battle screen; modes 1 and 2 build it through
 * the battle's switchCost with different ids, and mode 3 formats one fixed text.
 */
package app.ui;

/// Queues a mode-specific message about the target. Modes 1 and 2 also reset
/// the target sprite's tint to white.
public final class ModeMessageAction extends Effect implements ActionHandler3 {
	public final byte mode;

	public ModeMessageAction(byte mode) {
		this.mode = mode;
	}

	@Override
	public final byte priority() {
		return -3;
	}

	@Override
	public final void apply(Unit actor, Unit target, boolean require, boolean lock, short autoRemove, boolean dmgOnly, BattleScreen2 screen, ActionContext context) {
		// Checked for every mode, so even mode 3 queues nothing without a sprite.
		if (target == null || target.view.sprite == null) {
			return;
		}
		
		Actor sprite;
		switch (mode) {
		case 1:
			screen.queueDialogue(Text.compose((byte) 2, ServerMessages.DEFAULT, 14, screen.battle.switchCost(1125, target.side), target.getName()), "", null);
			sprite = target.view.sprite;
			break;
		case 2:
			screen.queueDialogue(Text.compose((byte) 2, ServerMessages.DEFAULT, 14, screen.battle.switchCost(1128, target.side), target.getName()), "", null);
			sprite = target.view.sprite;
			break;
		case 3:
			screen.queueDialogue(Text.format(200417, target.getName()), "", null);
			return;
		default:
			return;
		}
		// Reached only from modes 1 and 2; mode 3 and unknown modes return first.
		sprite.tint.tint.set(1.0f, 1.0f, 1.0f, 1.0f);
	}
}
