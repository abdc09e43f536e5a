/*
 * Queues a single line from fixed entry 102 in category 15 of the hint messages. Unlike effects
 * that call addCost, the entry id here is the same for every target. The priority is 72.
 */
package app.ui;

/**
 * Effect that shows one hint message naming the target.
 */
public final class Opcode48Effect extends Effect implements ActionHandler3 {
   @Override
   public final void apply(Unit source, Unit target, boolean flag1, boolean flag2, short slot, boolean flag3, BattleScreen2 screen, ActionContext context) {

       String[] args = new String[1];

       args[0] = target.getName();

       screen.queueDialogue(Text.format((byte)2, ServerMessages.HINT,

               15, 102, args), "", null);
   }

	@Override
	public final byte priority() {
		return (byte) 72;
	}
}
