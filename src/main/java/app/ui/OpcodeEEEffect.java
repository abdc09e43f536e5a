/*
 * Battle instruction -18; actionType picks what it does. Type 2 queues a message and an effect
 * scene at once. Types 0 and 1 set secondOption, 3 and 4 set thirdOption, and 5 and 6 set
 * firstOption. For those types it queues a dialogue whose follow-up action writes flagValue into
 * that field of the stage slot's ItemTable and sends a matching event to the tutorial battle view.
 * Any other type does nothing. The view and table are fetched before the switch, so
 * GameGlobals.tutorialState and stageHolder must be set even for type 2.
 */
package app.ui;

public final class OpcodeEEEffect extends Effect implements ActionHandler3
{
    public final byte slot;

    public final byte actionType;

    public final byte flagValue;

    /**
     * Argument order differs from field order: the first argument becomes actionType and the
     * second becomes slot.
     */
    public OpcodeEEEffect( final byte channelIndex, final byte stageSlot, final byte value )
    {
        this.slot = stageSlot;
        this.actionType = channelIndex;
        this.flagValue = value;
    }

    @Override
    public final void apply( final Unit src, final Unit target, final boolean primaryFlag,
                    final boolean secondaryFlag, final short amount, final boolean extraFlag, final BattleScreen2 ctx,
                    final ActionContext actionContext )
    {
        final BattleViewBase view = GameGlobals.tutorialState.battleView;
        final ItemTable table = GameGlobals.stageHolder.getSlot( this.slot ).queue;

        final String message;
        final Runnable action;
        switch( this.actionType )
        {
            case 2 ->
            {
                int textId = 1156;
                // Text 1156 is used when the slot equals the battle's normalized mode; otherwise
                // 1157 if that slot holds a TalentItem, else 1158.
                if( this.slot != ctx.battle.getNormalizedMode() )
                {
                    textId = ( ctx.battle.getSlot( this.slot ) instanceof TalentItem )
                            ? 1157
                            : 1158;
                }
                ctx.queueMessages(
                        Text.format( (byte) 2, ServerMessages.DEFAULT, 14, textId, target.getDisplayName() ),
                        "", null );
                final EffectSceneBuilder mst = new EffectSceneBuilder( src ).withTarget( target );
                final Message message1 = new Message( (byte) 0, mst );
                ctx.actionQueue.add( message1 );
                // Returning here keeps type 2 from reaching the dialogue at the end.
                return;
            }

            case 0 ->
            {
                message = Text.format( (byte) 2, ServerMessages.DEFAULT, 15, ctx.battle.switchCost( 168, this.slot ), Text.DEFAULT_ARGS );
                // The lambda captures table and view as fetched above, so the write goes to that
                // table whenever the action runs.
                action = () -> this.applySecondOption( table, view );
            }

            case 1 ->
            {
                message = Text.format( (byte) 2, ServerMessages.DEFAULT, 15, ctx.battle.switchCost( 170, this.slot ), Text.DEFAULT_ARGS );
                action = () -> this.applySecondOption( table, view );
            }

            case 3 ->
            {
                message = Text.format( (byte) 2, ServerMessages.DEFAULT, 15, ctx.battle.switchCost( 172, this.slot ), Text.DEFAULT_ARGS );
                action = () -> this.applyThirdOption( table, view );
            }

            case 4 ->
            {
                message = Text.format( (byte) 2, ServerMessages.DEFAULT, 15, ctx.battle.switchCost( 174, this.slot ), Text.DEFAULT_ARGS );
                action = () -> this.applyThirdOption( table, view );
            }

            case 5 ->
            {
                message = Text.format( (byte) 2, ServerMessages.DEFAULT, 15, ctx.battle.switchCost( 164, this.slot ), Text.DEFAULT_ARGS );
                action = () -> this.applyFirstOption( table, view );
            }

            case 6 ->
            {
                message = Text.format( (byte) 2, ServerMessages.DEFAULT, 15, ctx.battle.switchCost( 166, this.slot ), Text.DEFAULT_ARGS );
                action = () -> this.applyFirstOption( table, view );
            }

            default ->
            {
                return;
            }
        }
        // Only types 0, 1, 3, 4, 5 and 6 reach this line, and each of them has set both message
        // and action.
        ctx.queueDialogue( message, "", action );
    }

    /**
     * Each option setter pairs one field with one event code: firstOption sends 518, secondOption
     * 519 and thirdOption 520.
     */
    public final void applyFirstOption( final ItemTable table, final BattleViewBase view )
    {
        table.firstOption = this.flagValue;
        view.onEvent( this.slot, (short) 518 );
    }

    public final void applyThirdOption( final ItemTable table, final BattleViewBase view )
    {
        table.thirdOption = this.flagValue;
        view.onEvent( this.slot, (short) 520 );
    }

    public final void applySecondOption( final ItemTable table, final BattleViewBase view )
    {
        table.secondOption = this.flagValue;
        view.onEvent( this.slot, (short) 519 );
    }

    @Override
    public final byte priority()
    {
        return -18;
    }

}
