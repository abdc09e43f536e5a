/*
 * Queues one battle dialogue naming the second unit and a text entry picked by nameId, with the
 * message id taken from the battle's addCost for key 635 and that unit.
 */
package app.ui;

public final class Opcode31Effect extends Effect implements ActionHandler3
{
    public final short nameId;
    
    public Opcode31Effect(final short nameId) {
        this.nameId = nameId;
    }
    
    @Override
    public final void apply(final Unit unit, final Unit unit2, final boolean b, final boolean b2, final short n, final boolean b3, final BattleScreen2 context, final ActionContext context2) {
        // The text key is nameId plus 110000, so nameId 5 looks up entry 110005.
        context.queueDialogue(Text.formatMessage((byte)2, ServerMessages.BATTLE, 14, context.battle.addCost(635, unit2), new String[] { unit2.getName(), Text.getString(this.nameId + 110000) }), "", null);
    }
    
    @Override
    public final byte priority() {
        return 49;
    }
}
