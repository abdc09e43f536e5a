/*
 * Applies a counter change to the second unit. With a set target it queues one battle message and
 * stores that value in the unit's counter. Otherwise it queues a different message and clears any
 * positive counter to -1.
 */
package app.ui;

public final class CounterEffect extends Effect implements ActionHandler3
{
    public final short targetValue;
    
    public CounterEffect(final short targetValue) {
        this.targetValue = targetValue;
    }
    
    @Override
    public final void apply(final Unit unit, final Unit unit2, final boolean b, final boolean b2, final short n, final boolean b3, final BattleScreen2 context, final ActionContext context2) {
        // -1 selects the clearing case; any other value, 0 included, is written directly to the
        // counter.
        if (this.targetValue != -1) {
            context.queueDialogue(Text.formatMessage((byte)2, ServerMessages.BATTLE, 14, context.battle.addCost(559, unit2), new String[] { unit2.getName() }), "", null);
            unit2.counter = this.targetValue;
        }
        else {
            context.queueDialogue(Text.formatMessage((byte)2, ServerMessages.BATTLE, 14, context.battle.addCost(562, unit2), new String[] { unit2.getName() }), "", null);
            if (unit2.counter > 0) {
                unit2.counter = -1;
            }
        }
    }
    
    @Override
    public final byte priority() {
        return 47;
    }
}
