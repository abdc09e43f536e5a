/*
 * An effect with priority 0x43 whose apply only queues one dialogue line, built from a message
 * template, the target's name and ctx.battle.addCost(0x29E, target).
 */
package app.ui;

public final class Opcode43Effect extends Effect implements ActionHandler3 {

    @Override
    public final byte priority() {
        return (byte) 0x43;
    }

    @Override
    public final void apply(Unit source, Unit target, boolean firstFlag, boolean secondFlag, short amount, boolean thirdFlag, BattleScreen2 ctx, ActionContext timeline) {
        ServerMessages kind = ServerMessages.KIND;
        ctx.queueDialogue(Text.formatMessage((byte) 0x2, kind, 0xE, ctx.battle.addCost(0x29E, target), target.getName()), "", null);
    }
}
