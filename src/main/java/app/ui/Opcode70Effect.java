/*
 * Depending on mode, it either flags the player side's item table and notifies the view, or shows
 * a labelled line and makes the target inactive or active. Nothing happens without a staged
 * battle.
 */
package app.ui;

public final class Opcode70Effect extends Effect implements ActionHandler3
{

	@Override
	public final byte priority() {
		return 112;
	}

	@Override
	public final boolean isActive() {

		// Modes 0 to 2 give fixed answers, and any other mode defers to Effect.
		return mode == 0 ? false : (mode == 1 ? true : (mode == 2 ? true : super.isActive()));
	}

	@Override
	public final void apply(Unit self, Unit target, boolean flag1, boolean flag2, short duration,
			boolean flag3, BattleScreen2 screen, ActionContext context) {

		Battle gameMode = GameGlobals.stageHolder;

		if (gameMode == null)
			return;

		// Only mode 0 uses this view. Its side is the staged battle's normalized mode, the same
		// side whose queue is taken as playerMode.
		BattleViewBase tutorialState = GameGlobals.tutorialState.battleView;
		ItemTable playerMode = gameMode.getSlot(gameMode.getNormalizedMode()).queue;

		switch (mode) {

			case 0 :

				screen.queueDialogue(Text.get(200500), "", null);
				playerMode.flagged = true;
				tutorialState.onEvent(gameMode.getNormalizedMode(), (short) -551);
				break;

			case 1 :

				Dispatch.sendWithLabel(target, 200502, screen, "", null);
				target.setActive(false);
				break;

			case 2 :

				Dispatch.sendWithLabel(target, 200426, screen, "", null);
				target.setActive(true);
				break;

			default :

				break;
		}

	}

	public final byte mode;

	public Opcode70Effect(byte mode) {
		this.mode = mode;
	}
}
