/*
 * Queues one default-category line naming the attacker first and the defender second, from id 1044
 * resolved through addCost for the attacker. The priority is 63.
 */
package app.ui;

public final class Opcode3FEffect
extends Effect implements ActionHandler3 {
    @Override
    public final byte priority() {
        return 63;
    }

    @Override
    public final void apply(Unit attacker, Unit defender, boolean cancelled, boolean t, short p, boolean f, BattleScreen2 screen, ActionContext ex) {
        screen.queueDialogue(Text.formatMessage((byte)2, ServerMessages.DEFAULT, 14, screen.battle.addCost(1044, attacker), new String[]{attacker.getName(), defender.getName()}), "", null);
    }
}
