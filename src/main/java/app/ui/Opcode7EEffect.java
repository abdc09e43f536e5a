package app.ui;

/**
 * Queues a dialogue whose action selects the target unit.
 */
public final class Opcode7EEffect extends Effect implements ActionHandler3 {
	
	@Override
	public final byte priority() {
		return 0x7E;
	}

	@Override
	public final void apply(Unit source, Unit target, boolean isHost, boolean hasTeams, short teamLimit, boolean original, BattleScreen2 frame, ActionContext context) {
        // Nothing is queued for a missing or fainted target.
        if (target == null || target.data.isHidden()) return;
        // The action runs later, when the dialogue confirms.
        frame.queueDialogue(Text.compose((byte) 2, ServerMessages.PROMPT, 14, frame.battle.addCost(195, target), new String[] { target.getName() }), "", () -> runAction(target, frame));
	}

    public static void runAction(Unit target, BattleScreen2 frame) {
        target.select();
        frame.buttonAt(target.side, target.slot).refreshBoard();
    }
	
}
