/*
 * Command under /evodebug that evolves the monster at position 0 of the monster slot, or sends a
 * system message when there is no monster or no pending entry.
 */
package app.ui;

import java.util.ArrayList;

public final class EvolveCommand extends Option {

	public EvolveCommand() {
		super("/evodebug");
	}

	@Override
	public final int getLimit() {
		return 8;
	}

	@Override
	public final void apply(String[] arguments) {
		Card mon = GameGlobals.versionInfo.getSlot(Config.MONSTER).getAt((short)0);
		if (mon == null) {
			GameGlobals.versionInfo.sendSystemMessage("No monster available", Channels.NORMAL);
			return;
		}
		ArrayList evos = mon.baseInfo.pending;
		if (evos.size() < 1) {
			GameGlobals.versionInfo.sendSystemMessage("Can't evolve", Channels.NORMAL);
			return;
		}
		// Only the first pending entry's tag is used, stored before applyEvolution runs.
		mon.lastIndex = ((IndexedEntry)evos.get(0)).tag;
		GameGlobals.tutorialState.applyEvolution(mon, true);
	}

}
