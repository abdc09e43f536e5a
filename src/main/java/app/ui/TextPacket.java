/*
 * Battle effect that queues a fixed run of dialogue lines and then a layout update task. localize
 * uses the text dictionary when it holds the code, and otherwise formats the code from the current
 * level's two ROMs.
 */
package app.ui;

public final class TextPacket extends Effect implements ActionHandler3 {
	
	public final byte level;
	public final short[][] tables;
	
	public TextPacket(final byte level, final short[][] tables) {
		this.level = level;
		this.tables = tables;
	}
	
	public static String localize(final int code) {
		if (Text.dictionary.contains(code)) {
			return Text.lookup(code);
		}
		final var cs = GameGlobals.currentLevel;
		return Parser.format(code, true, cs.primaryRom, cs.secondaryRom);
	}
	
	@Override
	public final void apply(final Unit caster, final Unit target,
			final boolean b, final boolean c, final short d, final boolean isCurrentTarget,
			final BattleScreen2 battle, final ActionContext context) {
		// Levels below -1 queue nothing at all.
		if (level < -1) return;
		battle.queueDialogue(Text.lookup(310270), "", null);
		battle.queueDialogue(localize(271038997), "", null);
		battle.queueDialogue(localize(271039024), "", null);
		battle.queueDialogue(localize(271039148), "", null);
		battle.queueDialogue(localize(271039269), "", null);
		battle.queueDialogue("", "", null);
		final var task = new LayoutUpdateTask(this, battle);
		// The task goes onto actionQueue only after all six queueDialogue calls have run.
		battle.actionQueue.add(task);
	}

	@Override
	public final byte priority() {
		return 101;
	}

}
