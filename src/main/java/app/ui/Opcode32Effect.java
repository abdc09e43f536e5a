/*
 * Queues one dialogue line from default server message entry 764 in category 14. Kind picks a
 * fixed first argument, and the second is the text looked up at 110000 plus messageId.
 */
package app.ui;

public final class Opcode32Effect extends Effect implements ActionHandler3 {
    public final byte kind;
    public final short messageId;

    public Opcode32Effect(byte kind, short messageId) {
        this.kind = kind;
        this.messageId = messageId;
    }

    /**
     * Queues one of two message lines by kind; the message ID is offset by 110000. Any other kind
     * shows nothing.
     */
    @Override
    public final void apply(Unit source, Unit target, boolean z, boolean z2, short s, boolean z3, BattleScreen2 battleScreen2, ActionContext actionContext) {
        String pe1;
        switch (this.kind) {
            case 0:
                // For kind 0 the first argument is text 110277. With messageId 12 the second is
                // text 110012.
                pe1 = Text.format((byte) 2, ServerMessages.DEFAULT, 14, 764, new String[] {Text.lookup(110277), Text.lookup(110000 + this.messageId)});
                break;
            case 1:
                // Kind 1 differs only in its first argument, text 210156. No unit is named and
                // addCost is never called, so the line is the same for any target.
                pe1 = Text.format((byte) 2, ServerMessages.DEFAULT, 14, 764, new String[] {Text.lookup(210156), Text.lookup(110000 + this.messageId)});
                break;
            default:
                return;
        }
        battleScreen2.queueDialogue(pe1, "", null);
    }

    @Override
    public final byte priority() {
        return 50;
    }
}
