/*
 * Applies battle instruction 46, which sets or clears the target unit's disabledMoveId and queues
 * a dialogue message about it; value names the move.
 */
package app.ui;

public final class Opcode2EEffect extends Effect implements ActionHandler3 {
    public final byte kind;
    public final short value;

    public Opcode2EEffect(byte kind, short value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final byte priority() {
        // The priority equals the instruction code, 46.
        return 46;
    }

    @Override
    public final void apply(Unit src, Unit tgt, boolean isHit, boolean crit, short dmg, boolean isCrit, BattleScreen2 g, ActionContext bi) {
        byte b = this.kind;
        // Kind 0 disables the move named by value, kind 1 only announces, kind 2 clears it to
        // -1; any other kind does nothing.
        if (b != 0) {
            if (b == 1) {
                ServerMessages channel = ServerMessages.DIALOG;
                Battle store = g.battle;
                int lookupText = store.addCost(595, tgt);
                // The move name is text id value plus 110000, so a value of 7 shows text 110007 in
                // message 592 or 595.
                String[] args = {tgt.getName(), Text.resolveString(this.value + 110000)};
                g.queueDialogue(Text.format((byte) 2, channel, 14, lookupText, args), "", null);
            } else if (b == 2) {
                ServerMessages channel2 = ServerMessages.DIALOG;
                Battle store2 = g.battle;
                int lookupText2 = store2.addCost(598, tgt);
                String[] args2 = {tgt.getName()};
                g.queueDialogue(Text.format((byte) 2, channel2, 14, lookupText2, args2), "", null);
                // Kind 2 queues message 598 first and then resets disabledMoveId to -1 at once,
                // without a callback.
                tgt.disabledMoveId = -1;
            }
        } else {
            ServerMessages channel3 = ServerMessages.DIALOG;
            Battle store3 = g.battle;
            int lookupText3 = store3.addCost(592, tgt);
            String[] args3 = {tgt.getName(), Text.resolveString(this.value + 110000)};
            g.queueDialogue(Text.format((byte) 2, channel3, 14, lookupText3, args3), "", null);
            // The value is stored as the disabled move id directly in apply, after the message is
            // queued, rather than through a dialogue callback.
            tgt.disabledMoveId = this.value;
        }
    }
}
