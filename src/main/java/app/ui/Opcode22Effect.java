/*
 * Applies battle instruction 34 (0x22), which carries no payload, by queueing message 667 naming
 * the target from the PRIMARY message set, with its id from addCost for the target.
 */
package app.ui;

public final class Opcode22Effect extends Effect implements ActionHandler3 {
    @Override
    public void apply(Unit unit, Unit target, boolean a, boolean b, short s3, boolean c, BattleScreen2 ctx, ActionContext actCtx) {
        ServerMessages refName = ServerMessages.PRIMARY;
        int resId = 14;
        final int ability = ctx.battle.addCost(667, target);
        java.lang.String[] array = new java.lang.String[1];
        array[0] = target.getName();
        ctx.queueDialogue(Text.format((byte)2, refName, resId, ability, array), "", null);
    }

    @Override
    public byte priority() { return 0x22; }
}
