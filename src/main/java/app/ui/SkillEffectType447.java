/*
 * Plays this skill's effect as one timed chain for the caster, binds it to the scene's timeline
 * and registers it as the pending chain.
 */
package app.ui;

public final class SkillEffectType447 extends SkillEffect
{

    public SkillEffectType447( final Unit owner )
    {
        super( owner );
    }

    @Override
    public final SkillEffect returnSelf1()
    {
        // The second group runs three moves and a center effect, then attaches auto effect 622
        // with controller indices 0 and 1. The refresh on 16 is set to 1 at the group's end and
        // the scale animation is combined in; its last two values cancel (0.19995117 and
        // -0.19995117). The refresh returns to 0 only after the fade, and an empty group closes
        // the chain.
        this.pendingSequence = ChainCombiner.combineChains(
                Chain.create()
                        .open()
                        .add( this.buildPositionAction( 1, 0.4f ) )
                        .close()
                        .open()
                        .add( this.buildMoveAction( (byte) 2, (short) 1773, 1, 16, 0.0f, 0.9921875f, this.caster) )
                        .add( this.buildMoveAction( (byte) 2, (short) 1376, 1, 16, 333.33334f, 0.0f, this.caster) )
                        .add( this.buildCenterEffect( 1, 1, 480.0f, 320.0f ) )
                        .add( this.buildMoveAction( (byte) 2, (short) 1687, 2, 16, 250.0f, 0.9921875f, this.caster) )
                        .attach( this.spawnAutoEffect( 622 ) )
                        .add( this.buildControllerAction( -1, 622, 0, 11, 8, 0.5f ) )
                        .add( this.buildControllerAction( -1, 622, 1, 11, 8, 0.5f ) )
                        .add( this.buildRefreshAction( 16, 1 ) ),
                this.buildScaleAnimation( 16, 2, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f )
        )
                .add( this.buildFadeAction( 0.4f, 0.0f ) )
                .add( this.buildRefreshAction( 16, 0 ) )
                .close()
                .open()
                .close();
        this.pendingSequence.bindTo( this.scene.timeline );
        this.scene.setPendingChain( this.pendingSequence );
        return this;
    }

}
