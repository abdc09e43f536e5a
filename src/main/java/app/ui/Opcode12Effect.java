package app.ui;

public final class Opcode12Effect extends LayerBase implements ActionHandler3
{

    public final byte mode;

    public Opcode12Effect( final byte state, final short amount )
    {
        super( amount );
        this.mode = state;
    }

    @Override
    public final byte priority()
    {
        return 18;
    }

    @Override
    public final void apply( final Unit src, final Unit target, final boolean primaryFlag,
                    final boolean secondaryFlag, final short amount, final boolean extraFlag, final BattleScreen2 ctx,
                    final ActionContext actionContext )
    {
        // Only mode 0 acts; any other mode leaves the target untouched.
        if( this.mode == 0 )
        {
            // The HP is set before the task and messages are queued, so they run with the
            // HP already changed.
            target.setHp( this.layerId );
            // The task is given the HUD slot at the target's side and slot.
            final LazyLoadTask turn = new LazyLoadTask( target, ctx.buttonAt( target.side, target.slot ), null, false,
                    false );
            ctx.actionQueue.add( turn );
            ctx.queueDialogue( Text.formatMessage( (byte) 2, ServerMessages.DEFAULT, 14, ctx.battle.addCost( 1071, target ), target.getName() ), "", null );
            final SkillEffect mst = new ProgressSceneBuilder( src ).setTarget( target );
            final Message message = new Message( (byte) 0, mst );
            ctx.actionQueue.add( message );
        }
    }

}
