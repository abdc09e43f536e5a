/*
 * A battle effect that queues one dialogue line. Which message is built depends on mode.
 */
package app.ui;

public final class ConditionalTextAction extends Effect implements ActionHandler3 {
    public final byte mode;
    public final short offset;

    public ConditionalTextAction(byte mode, short offset) {
        this.mode = mode;
        this.offset = offset;
    }
    @Override
    public final void apply(Unit src, Unit dst, boolean dryRun, boolean isPlayer, short actionOrTarget,
                                               boolean isScripted, BattleScreen2 screen, ActionContext ctx) {
        String suffix = null;
        switch (mode) {
            case 0: {
                ServerMessages msgs = ServerMessages.messageCategory;
                // The value returned by addCost is passed to Text.format as its fourth argument.
                int varsMask = screen.battle.addCost(586, src);
                String[] args = {src.getDisplayName()};
                suffix = Text.format((byte) 2, msgs, 14, varsMask, args);
                break;
            }
            case 1: {
                ServerMessages msgs2 = ServerMessages.messageCategory;
                int varsMask2 = screen.battle.addCost(589, src);
                // The second argument is string 110000 + offset, so an offset of 25 reads string
                // 110025.
                String[] args2 = {src.getDisplayName(), Text.getString(110000 + offset)};
                suffix = Text.format((byte) 2, msgs2, 14, varsMask2, args2);
                break;
            }
            // Any mode other than 0 or 1 returns without queuing a dialogue line.
            default:
                return;
        }
        screen.queueDialogue(suffix, "", null);
    }

    @Override
    public final byte priority() {
        return 61;
    }
}
