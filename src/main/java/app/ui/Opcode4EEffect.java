/*
 * When applied, builds a text entry from the second unit's name and this effect's type code and
 * queues it as battle dialogue.
 */
package app.ui;

/**
 * Action that queues a battle message carrying its type code
 */
public final class Opcode4EEffect extends Effect implements ActionHandler3 {
	public final byte typeCode;

	public Opcode4EEffect(byte typeCode) {
		this.typeCode = typeCode;
	}

	@Override
	public final void apply(Unit u1, Unit u2, boolean notify, boolean highPriority, short damage,
                                  boolean critical, BattleScreen2 battle, ActionContext ctx) {
        var language = ServerMessages.PRIMARY;
		// The argument array holds u2's name and then typeCode written as decimal text, so
		// typeCode 5 gives "5".
		String message = Text.format((byte) 2, language, 14, battle.battle.addCost(721, u2),
			new String[] { u2.getName(), StringUtils.appendIntAndString(new StringBuilder(), typeCode, "") });
		battle.queueDialogue(message, "", null);
	}

	@Override
	public final byte priority() {
		// A constant priority that does not depend on any input to the action.
		return 78;
	}
}
