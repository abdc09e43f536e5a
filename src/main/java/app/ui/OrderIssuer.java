package app.ui;

/**
 * Handles a battle order for a selected unit: when a stage exists it refreshes and flashes the
 * unit, queues a text message and visual effect chosen by the slot's channel format and the issue
 * type, and then queues an ActionTask2 for the follow-up unit. The follow-up is queued even when
 * the unit is missing or defeated.
 */
public final class OrderIssuer extends CommandHandler {
    public final Unit followUp;
    public final CardSelection target;
    public final ValueKind issueType;

    public OrderIssuer(CardSelection target, ValueKind issueType, Unit followUp) {
        this.target = target;
        this.issueType = issueType;
        this.followUp = followUp;
    }

    @Override
    public final void handle(BattleScreen2 context) {
        // Without a stage nothing happens, not even the follow-up task.
        if (GameGlobals.stageHolder == null) {
            return;
        }

        CardSelection target = this.target;
        // The selection's side becomes slot and its slot becomes unitId for the tile lookup.
        byte slot = target.side;
        byte unitId = target.slot;
        Unit unit = context.battle.getTile(slot, unitId);
        ChannelFormat channelFormat = GameGlobals.stageHolder.getSlot(slot).getKind();
        if (unit != null && !unit.defeated) {
            unit.refresh();
            BaseStage card = context.buttonAt(unit.side, unit.slot);
            card.flash();
            // VARIANT_ONE takes priority over the issue type and queues a pulse effect targeting
            // the unit.
            if (channelFormat == ChannelFormat.VARIANT_ONE) {
                String message = Text.format(16807031, unit.displayName(true));
                context.queueMessages(message, "", null);
                Message actionItem = new Message((byte) 0, new PulseEffect(unit).setTarget(unit));
                context.actionQueue.add(actionItem);
            } else if (issueType != ValueKind.SOLID) {
                String message;
                // On the normalized side one message id is picked from RandomUtil.range(25, 29);
                // otherwise id 31 names the sub-slot unit and this unit.
                if (slot == context.battle.getNormalizedMode()) {
                    message = Text.compose((byte) 2, ServerMessages.BATTLE, 15, RandomUtil.range(25, 29), new String[] {unit.getName()});
                } else {
                    message = Text.compose((byte) 2, ServerMessages.BATTLE, 15, 31, new String[] {context.battle.getSubSlot(slot, unitId).getName(), unit.displayName(true)});
                }

                context.queueMessages(message, "", null);
                SceneRenderer effect = new SceneRenderer(unit);
                // The effect's label ownership comes from whether the issue type is filled.
                effect.ownsLabel = this.issueType.filled;
                context.actionQueue.add(new Message(effect));
            }
        }

        // Added last so it sits after any message or effect queued above.
        ActionTask2 followUp = new ActionTask2(this.followUp, target, channelFormat);
        context.actionQueue.add(followUp);
    }
}
