/*
 * Applies battle instruction 36 by queueing message 571, with its id from addCost for the acting
 * unit, naming that unit and a title text.
 */
package app.ui;

public final class Opcode24Effect
extends Effect
implements ActionHandler3 {
    public final short textId;

    public Opcode24Effect(short textId) {
        this.textId = textId;
    }

    @Override
    public final void apply(Unit unit, Unit target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, BattleScreen2 screen, ActionContext context) {
        ServerMessages serverMessages = ServerMessages.instance;
        int channel = 14;
        int messageId = screen.battle.addCost(571, unit);
        String unitName = unit.getName();
        // The title text id is textId plus 110000, so a textId of 12 gives 110012. Unlike the
        // other instructions here, the message set is ServerMessages.instance.
        String titleText = Text.get(110000 + this.textId);
        String emptyText = "";
        byte kind = 2;
        String[] args = new String[]{unitName, titleText};
        screen.queueDialogue(Text.format(kind, serverMessages, channel, messageId, args), emptyText, null);
    }

    @Override
    public final byte priority() {
        return 36;
    }
}
