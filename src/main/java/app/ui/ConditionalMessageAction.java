/*
 * Effect that, unless built silent, queues an info message formatted with the target's name and
 * then adds a shell-skill message aimed from source at target to the screen's action queue. It
 * always reports priority 8.
 */
package app.ui;

public final class ConditionalMessageAction
extends Effect
implements ActionHandler3 {
    public final boolean silent;

    public ConditionalMessageAction(boolean silent) {
        this.silent = silent;
    }

    @Override
    public final void apply(Unit source, Unit target, boolean applied,
                            boolean critical, short amount, boolean finalHit, BattleScreen2 screen,
                            ActionContext context) {
        // A silent instance skips both steps, so neither the text nor the queued action appears.
        if (!this.silent) {
            screen.queueMessages(Strings2.format((byte) 2, ServerMessages.INFO, 14,
                                               screen.battle.addCost(276, target), new String[]{target.getName()}), "", null);
            Message message = new Message((byte) 0, new ShellSkill(source).setTarget(target));
            screen.actionQueue.add(message);
        }
    }

    @Override
    public final byte priority() {
        return 8;
    }
}
