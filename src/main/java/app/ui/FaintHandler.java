/*
 * Forces the target's HP to resultHp and queues follow-up battle actions in this order: a cue or
 * dialogue, then the hit action, then a faint burst when the new HP is zero or below. Every
 * comparison uses the HP from before the overwrite, so setHp must stay after them.
 */
package app.ui;

/**
 * Sets the target's HP to the result value and queues the matching cue,
 * dialogue, HP change and faint actions.
 */
public final class FaintHandler extends MoveEffectBase implements ActionHandler3 {

    public FaintHandler(short moveId) {
        super(moveId);
    }

    @Override
    public final void apply(Unit user, Unit target, boolean animate, boolean announce, short hitPower, boolean successful, BattleScreen2 screen, ActionContext trigger) {
        if (target.getHp() > resultHp) {
            // 1380 is the default when HP drops. A trigger with flag 32 picks 1379, otherwise flag
            // 16 picks 1381, so flag 32 wins when both are set.
            short cueId = 1380;
            if (trigger != null) {
                if (trigger.hasFlag((short) 32))
                    cueId = 1379;
                else if (trigger.hasFlag((short) 16)) {
                    cueId = 1381;
                }
            }
            screen.actionQueue.add(new ShowEffectTask((byte) 2,
                    cueId));
        } else if (!hasOption((byte) 8) && target.getHp() != resultHp && successful) {
            // Reached only when the current HP is below resultHp, option 8 is clear and the move
            // succeeded.
            screen.actionQueue.add(new ShowEffectTask((byte) 2,
                    (short) 1391));

            String dialogue;
            if (target.getHp() < 1) {
                dialogue = Text.format((byte) 2, ServerMessages.battleTexts, 14,
                        screen.battle.addCost(3, target), new String[] {target.getName()});
            } else {
                dialogue = Text.format((byte) 2, ServerMessages.battleTexts, 14,
                        387, new String[] {target.getName()});
            }
            screen.queueDialogue(dialogue, "", null);
        }
        target.setHp(resultHp);
        LazyLoadTask hitAction = new ActorPanel(this, target,
                screen.buttonAt(target.side, target.slot), animate, announce);
        screen.actionQueue.add(hitAction);

        // Example: HP 0 with resultHp 0 queues no cue or dialogue, but still queues the hit action
        // and then the faint burst.
        if (target != null && screen != null && target.getHp() <= 0) {
            screen.actionQueue.add(new Message(new BurstEffectAction(screen, target, false)));
            System.out.println("[hD1] queued faint KE for hp=" + target.getHp());
        }
    }
}
