/*
 * Applies an effect on a target whose path is fixed at construction by the friendly flag. It
 * always reports text built from the target's name, then appends one follow-up action to the
 * battle screen's action queue, where it runs after the queued text.
 */
package app.ui;

/**
 * Shows a message about the target and queues a follow-up action; which
 * message and action depends on {@code friendly}.
 */
public final class Opcode07Effect extends Effect implements ActionHandler3 {
    public final boolean friendly;
    public Opcode07Effect(boolean b) {
        this.friendly = b;
    }

    @Override
    public void apply(final Unit caster, final Unit target, final boolean friendlyToCaster, final boolean callerIsCaster, final short level, final boolean difficultyBucket, final BattleScreen2 battleScreen2, final ActionContext actionContext) {
        Action2 action;
        if (this.friendly) {
            // Both branches format the same message group with the target's name, and differ only
            // in the number passed to addCost: 309 here, 312 below.
            battleScreen2.queueMessages(Text.format((byte)2, ServerMessages.DEFAULT, 14, battleScreen2.battle.addCost(309, target), new String[] { target.getName() }), "", null);
            action = new Message((byte)0, new PanelScene(caster).setTarget(target));
        }
        else {
            battleScreen2.queueDialogue(Text.format((byte)2, ServerMessages.DEFAULT, 14, battleScreen2.battle.addCost(312, target), new String[] { target.getName() }), "", null);
            // The non-friendly action is a dispatch task bound to the screen and target, not a
            // panel scene.
            action = new DispatchTask3(battleScreen2, target, (byte)0);
        }
        battleScreen2.actionQueue.add(action);
    }

    @Override
    public byte priority() {
        return 7;
    }
}
