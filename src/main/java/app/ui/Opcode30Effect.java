/*
 * Turns a one-byte variant into a battle-log line. Each variant picks a fixed base id, addCost
 * resolves it against the named unit, and Text.format puts that unit's display name into category
 * 14 of the battle server messages. Variant 4 also appends a DispatchTask3 for the target to the
 * screen's action queue, right after its dialogue is queued.
 */
package app.ui;

/**
 * Shows a battle message for one of five variants. Unknown variants do nothing.
 */
public final class Opcode30Effect extends Effect implements ActionHandler3 {

    /**
     * The variant is fixed at construction, so every apply call on one instance picks the same
     * case.
     */
    public final byte variant;

    public Opcode30Effect(byte variant) {
        this.variant = variant;
    }

    @Override
    public final void apply(Unit user, Unit target, boolean extraFlag, boolean longFlag, short comboId,
                        boolean targetAllyFlag, BattleScreen2 battleScreen, ActionContext result) {
        // Variants 0 to 2 name the user, while variants 3 and 4 name the target.
        String text;
        // Cases 0 to 3 assign text and break to the shared queueDialogue call after the switch.
        // The default branch returns before text is ever read, so text is always assigned when it
        // is used.
        switch (this.variant) {
            case 0: {
                short msgId = 703;
                text = Text.format((byte) 2, ServerMessages.BATTLE, 14,
                                battleScreen.battle.addCost(msgId, user), new String[]{user.getDisplayName()});
                break;
            }
            case 1: {
                short msgId = 715;
                text = Text.format((byte) 2, ServerMessages.BATTLE, 14,
                                battleScreen.battle.addCost(msgId, user), new String[]{user.getDisplayName()});
                break;
            }
            case 2: {
                short msgId = 718;
                text = Text.format((byte) 2, ServerMessages.BATTLE, 14,
                                battleScreen.battle.addCost(msgId, user), new String[]{user.getDisplayName()});
                break;
            }
            case 3: {
                short msgId = 712;
                text = Text.format((byte) 2, ServerMessages.BATTLE, 14,
                                battleScreen.battle.addCost(msgId, target), new String[]{target.getDisplayName()});
                break;
            }
            case 4: {
                short msgId = 706;
                // Variant 4 queues its own dialogue followed by a DispatchTask3 and then returns
                // early, so the shared queueDialogue call below is skipped.
                String resolved = Text.format((byte) 2, ServerMessages.BATTLE, 14,
                                battleScreen.battle.addCost(msgId, target), new String[]{target.getDisplayName()});
                battleScreen.queueDialogue(resolved, "", null);
                // The byte 0 passed here is fixed for this variant and does not depend on any
                // apply argument.
                DispatchTask3 dispatch = new DispatchTask3(battleScreen, target, (byte) 0);
                battleScreen.actionQueue.add(dispatch);
                return;
            }
            default:
                return;
        }
        // Only variants 0 to 3 reach this line, each queuing exactly one line with no callback.
        battleScreen.queueDialogue(text, "", null);
    }

    @Override
    public final byte priority() {
        // The priority is 48 whatever the variant is.
        return 48;
    }
}
