/*
 * Battle effect that moves an item from one unit to another. In apply, an effectId of -1 shows
 * only a failure dialogue naming the source. Otherwise targetMode decides which of the two units
 * takes the item, and a message naming both units and the item is either queued, together with a
 * ThiefNode action, or shown at once as dialogue. In both cases makeDeferred wraps refreshBoth as
 * the message callback, so the victim's item is cleared and the thief receives effectId only when
 * that callback runs.
 */
package app.ui;

public final class SwapEffect extends Effect implements ActionHandler3 {
    public final byte targetMode;
    public final short effectId;
    public final boolean queued;

    public SwapEffect(short effectId, byte targetMode, boolean queued) {
        this.targetMode = targetMode;
        this.effectId = effectId;
        this.queued = queued;
    }

    @Override
    public final void apply(Unit source, Unit item, boolean ignored2, boolean ignored3, short ignored4, boolean ignored5, BattleScreen2 screen, ActionContext ctx) {
        // The -1 case returns before the item registry is touched, so no Item is created for it.
        if (this.effectId == -1) {
            screen.queueDialogue(Text.format(5006, source.getName()), "", null);
            return;
        }
        Item tool = EntryRegistry2.INSTANCE.getOrCreate(effectId);

        Unit thief, victim = null;
        // Mode 0 makes the source the taker and item the victim, mode 1 swaps those roles, and any
        // other mode leaves thief null, so apply returns with no message.
        switch (targetMode) {
            case 0:
                thief = source;
                victim = item;
                break;
                case 1:
                victim = source;
                thief = item;
                break;
            default:
                thief = null;
                victim = null;
        }
        if (thief == null) {
            return;
        }

        int nameCount = 2;
        if (queued) {
            // The queued path and the dialogue path build the same text from message 14, the
            // pairCost value and the thief, victim and item names; they differ only in how it is
            // shown.
            screen.queueMessages(Text.formatMessage((byte) nameCount, ServerMessages.DEFAULT, 14,
                    screen.battle.pairCost(1057, thief, victim),
                    new String[]{
                    thief.getName(),
                    victim.getName(),
                    Text.lookup(tool.nameKey)
            }), "", makeDeferred(screen, thief, victim));


            // Only the queued path also appends a ThiefNode for the pair to the screen's action
            // queue, after the message.
            Message message = new Message((byte) 0, new ThiefNode(thief, victim));
            screen.actionQueue.add(message);
        } else {
            screen.queueDialogue(Text.formatMessage((byte) nameCount, ServerMessages.DEFAULT, 14,
                    screen.battle.pairCost(1057, thief, victim),
                    new String[]{
                            thief.getName(),
                            victim.getName(),
                            Text.lookup(tool.nameKey)
                    }), "", makeDeferred(screen, thief, victim));
        }
    }

    public final Runnable makeDeferred(BattleScreen2 textureHandle, Unit unit, Unit unit1) {
        return () -> refreshBoth(unit1, textureHandle, unit);
    }

    /**
     * Does nothing unless tutorialState.battleView is non-null. The victim (unit1) is cleared to
     * item 0 before the thief (unit) receives effectId, and each unit's button, found by side and
     * slot, has its view refreshed.
     */
    public final void refreshBoth(Unit unit1, BattleScreen2 textureHandle, Unit unit) {
        if (GameGlobals.tutorialState.battleView != null) {
            unit1.setItem((short) 0);
            BaseStage button = textureHandle.buttonAt(unit1.side, unit1.slot);
            button.view.refresh();
            unit.setItem(effectId);
            BaseStage button1 = textureHandle.buttonAt(unit.side, unit.slot);
            button1.view.refresh();
        }
    }

    @Override
    public final byte priority() {
        // Fixed priority of 23 for this effect.
        return 23;
    }
}
