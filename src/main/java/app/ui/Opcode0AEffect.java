package app.ui;

/**
 * Effect that switches on {@code kind}:
 *
 * <ul>
 *   <li>case 0: message 345, then re-enables the target's input
 *   <li>case 1: message 351, then disables the target's input
 *   <li>case 2: message 348 and message 80, then queues an action on the target
 *   <li>case 3: message 348 only
 *   <li>case 4: message 354 only
 * </ul>
 */
public final class Opcode0AEffect extends Effect implements ActionHandler3 {
    public final byte kind;

    /**
     * Each toggle refreshes the CONFUSE icon so the status display follows the confusion flag.
     */
    public static void disableInput(Unit u) {
        u.confused = false;
        u.statusSet.add(StatusEffectType.CONFUSE);
    }
    public static void enableInput(Unit u) {
        u.confused = true;
        u.statusSet.add(StatusEffectType.CONFUSE);
    }

    public Opcode0AEffect(byte kind) {
        this.kind = kind;
    }

    @Override
    public void apply(Unit caster, Unit u, boolean friendlyToCaster,
            boolean callerIsCaster, short level, boolean difficultyBucket,
            BattleScreen2 scene, ActionContext ctx) {
        // Cases 0 and 1 change input only from the dialogue callback, so the change lands after
        // the message is dismissed; any other kind does nothing.
        switch (this.kind) {
            case 0: {
                String msg = Text.format((byte) 2, ServerMessages.DEFAULT, 14,
                        scene.battle.addCost(345, u), new String[]{u.getName()});
                Runnable cb = () -> enableInput(u);
                scene.queueDialogue(msg, "", cb);
                break;
            }
            case 1: {
                String msg = Text.format((byte) 2, ServerMessages.DEFAULT, 14,
                        scene.battle.addCost(351, u), new String[]{u.getName()});
                Runnable cb = () -> disableInput(u);
                scene.queueDialogue(msg, "", cb);
                break;
            }
            case 2: {
                scene.queueMessages(Text.format((byte) 2, ServerMessages.DEFAULT, 14,
                        scene.battle.addCost(348, u), new String[]{u.getName()}), "", null);
                // Message 80 is formatted with category 15 and no target name, unlike the
                // per-target messages.
                scene.queueDialogue(Text.format((byte) 2, ServerMessages.DEFAULT, 15, 80), "", null);
                // The hit animation runs from caster to target and is queued after both messages.
                Message a = new Message((byte) 1,
                        new HitAnimation(caster).setTarget(u));
                scene.actionQueue.add(a);
                return;
            }
            case 3: {
                scene.queueMessages(Text.format((byte) 2, ServerMessages.DEFAULT, 14,
                        scene.battle.addCost(348, u), new String[]{u.getName()}), "", null);
                return;
            }
            case 4: {
                scene.queueDialogue(Text.format((byte) 2, ServerMessages.DEFAULT, 14,
                        scene.battle.addCost(354, u), new String[]{u.getName()}), "", null);
                return;
            }
            default:
        }
    }

    /**
     * Kind code 10 identifies this effect type.
     */
    @Override public byte priority() { return 10; }
}
