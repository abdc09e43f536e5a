/*
 * Effect whose type byte picks one of several battle announcements, with a fixed priority of -5.
 * Each case formats a message from the unit names and queues it on the battle screen; case 1 also
 * names the battle entry found by id. Some cases also add a follow-up Message to the action queue
 * or reset the target's colour. Type 2, negative values and values above 8 match no case and do
 * nothing.
 */
package app.ui;

public final class SetupAction extends Effect implements ActionHandler3 {
    public final byte type;
    public final CacheKey2 id;

    public SetupAction(byte type, CacheKey2 id) {
        this.type = type;
        this.id = id;
    }

    /**
     * Marks the unit active only when its actor is the stage holder's current slot, then refreshes
     * it.
     */
    public static void toggleSelection(Unit mover) {
        mover.setActive(mover.actor == GameGlobals.stageHolder.getCurrentSlot());
        mover.refresh();
    }

    /**
     * Sets every component of the target actor's colour to 1.
     */
    public static void resetColor(Unit target) {
        target.view.actor.getColor().set(1, 1, 1, 1);
    }

    @Override
    public final byte priority() {
        return -5;
    }

    @Override
    public final void apply(Unit source, Unit target, boolean step, boolean crit, short crowd, boolean valid, BattleScreen2 battleScreen, ActionContext handler) {
        switch (type) {
            case 0 -> {
                var text = Text.formatOne(200421, target.getName());
                battleScreen.queueMessages(text, "", null);
            }
            case 1 -> {
                // Here the colour reset waits for the dialogue callback, whereas case 3 resets
                // right after queuing.
                var text = Text.format(200671, source.getName(), battleScreen.battle.findByKey(id).getName(), target.getName());
                battleScreen.queueDialogue(text, "", () -> resetColor(target));
            }
            case 3 -> {
                var text = Text.format(200424, source.getName(), target.getName());
                battleScreen.queueDialogue(text, "", null);
                resetColor(target);
            }
            case 4 -> {
                var text = Text.format(200423, source.getName(), target.getName());
                battleScreen.queueMessages(text, "", null);
                // The follow-up effect is built on the source and also targets the source.
                var message = new Message((byte) 0, new FlagEffect(source, false).setTarget(source));
                battleScreen.actionQueue.add(message);
            }
            case 5 -> {
                var text = Text.formatOne(200425, target.getName());
                battleScreen.queueDialogue(text, "", null);
                var message = new Message((byte) 0, new PulseEffect(target).setTarget(target));
                battleScreen.actionQueue.add(message);
            }
            case 6 -> {
                var text = Text.formatOne(200426, target.getName());
                battleScreen.queueDialogue(text, "", null);
                // Same as case 5 except that the queued Message carries 2 instead of 0.
                var message = new Message((byte) 2, new PulseEffect(target).setTarget(target));
                battleScreen.actionQueue.add(message);
            }
            case 7 -> {
                // The transform happens before the dialogue is queued; toggleSelection runs only
                // from the dialogue callback.
                target.transformInto((short) 570);
                Unit finalTarget = target;
                var text = Text.formatMessage((byte) 2, ServerMessages.GENERAL, 14, battleScreen.battle.addCost(0x1de, target), target.getName());
                battleScreen.queueDialogue(text, "", () -> toggleSelection(finalTarget));
            }
            case 8 -> {
                var text = Text.formatOne(16805045, target.getName());
                battleScreen.queueDialogue(text, "", null);
            }
        }
    }

}
