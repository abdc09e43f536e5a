/*
 * Announces a status change on the first unit, then writes firstId to the first unit's statusCode
 * and secondId to the second's. Each unit's panel then shows a line with its name and the text
 * entry at its id plus 210000, indented by seven spaces.
 */
package app.ui;

public final class Opcode41Effect extends Effect implements ActionHandler3 {
	public final short firstId;
	public final short secondId;

	public Opcode41Effect(short firstId, short secondId) {
		this.firstId = firstId;
		this.secondId = secondId;
	}

	@Override
	public final byte priority() {
		return (byte) 0x41;
	}

	@Override
	public final void apply(Unit first, Unit second, boolean flag1, boolean flag2, short secondId, boolean flag4, BattleScreen2 secondScreen, ActionContext context) {
		secondScreen.queueDialogue(Text.formatDialogue((byte) 2, ServerMessages.DEFAULT, 14,
				secondScreen.battle.addCost(0x1fc, first), new String[] {first.getName()}), "",
				null);

		first.statusCode = this.firstId;
		second.statusCode = this.secondId;
		// Ids are offset by 210000, so firstId 12 shows text entry 210012.
		String v4 = Text.lookup(this.firstId + 210000);
		secondScreen.unitPanels[first.slot]
				.showText(Text.formatPanel((byte) 2, ServerMessages.DEFAULT, 15, 103, new String[] {first.getName(),
						StringUtil22.concat2("       ", v4)}));
		v4 = Text.lookup(this.secondId + 210000);
		secondScreen.unitPanels[second.slot]
				.showText(Text.formatPanel((byte) 2, ServerMessages.DEFAULT, 15, 103, new String[] {second.getName(),
						StringUtil22.concat2("       ", v4)}));
	}
}
