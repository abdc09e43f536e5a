/*
 * When both units exist, it queues a line naming the user. Once that line is shown, it swaps the
 * two units' stage arrays and activates both slot buttons.
 */
package app.ui;

public final class Opcode7BEffect extends Effect implements ActionHandler3 {
	@Override
	public final byte priority() {
		return 123;
	}

	@Override
	public final void apply(Unit user, Unit target, boolean firstFlag, boolean secondFlag, short amount,
			boolean thirdFlag, BattleScreen2 screen, ActionContext context) {
		if (user != null && target != null) {
			screen.queueDialogue(Text.compose((byte) 2, ServerMessages.PRIMARY, 14, screen.battle.addCost(673, user),
					new String[] { user.getDisplayName() }), "", () -> {
				swapPayloads(target, user, screen);
			});
		}

	}

	public static void swapPayloads(Unit first, Unit second, BattleScreen2 screen) {
		// first's stages are cloned before setStages replaces them, so second receives the old
		// values rather than its own.
		byte[] payload = first.stages.clone();
		first.setStages(second.stages);
		second.setStages(payload);
		screen.buttonAt(second.side, second.slot).activate();
		screen.buttonAt(first.side, first.slot).activate();
	}
}
