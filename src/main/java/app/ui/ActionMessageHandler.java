/*
 * Battle effect that, once applied to a target, queues a dialogue line naming that target, picked
 * by actionType from three text IDs. Its priority is a fixed -4.
 */
package app.ui;

public final class ActionMessageHandler extends Effect implements ActionHandler3 {
    // Selects the message queued by apply; 1 also queues action 1014 on the target.
    public final byte actionType;

    public ActionMessageHandler(byte actionType) {
        this.actionType = actionType;
    }

    @Override
    public final byte priority() {
        return (byte) -4;
    }

    @Override
    public final void apply(Unit source, Unit target, boolean critical, boolean passPassive,
            short passedDamage, boolean dotTick, BattleScreen2 battle, ActionContext c) {
        // With no target there is no name to format, so nothing is queued.
        if (target == null)
            return;
        String name;

        // Values other than 0, 1 or 2 match no case and queue nothing.
        switch (actionType) {
            case 0:
                name = target.displayName(true);
                battle.queueDialogue(Text.format(200418, name), "", null);
                break;

            case 1:
                name = target.displayName(true);
                battle.queueDialogue(Text.format(200419, name), "", null);
                // The follow-up effect is created with the source as its caster and is aimed only
                // at the target.
                SkillEffect effect = PacketRegistry2.instance.create((short) 1014, source);
                effect.setTargets(new Unit[]{target});
                Message msg = new Message((byte) 2, effect);
                battle.actionQueue.add(msg);
                break;

            case 2:
                name = target.displayName(true);
                battle.queueDialogue(Text.format(200420, name), "", null);
                break;
        }
    }
}
