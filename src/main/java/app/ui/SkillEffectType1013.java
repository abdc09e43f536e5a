/*
 * Builds this skill effect's one animation chain in returnSelf1. It runs a position step, then a
 * tint, two caster moves, effects 1013 and 642 with their controller steps, and a refresh beside a
 * move animation, and ends with a tint, refresh and fade. The chain is stored in pendingSequence,
 * bound to the scene's timeline and handed to the scene.
 */
package app.ui;

public final class SkillEffectType1013 extends SkillEffect
{

    /**
     * The unit goes straight to SkillEffect; the moves below act on this.caster.
     */
    public SkillEffectType1013( final Unit owner )
    {
        super( owner );
    }

    /**
     * Effect 642 gets one controller step at 0.0 and effect 1013 gets slots 0 to 3 at 0.5. Refresh
     * layer 16 is set to 1 after the merge and back to 0 near the end, around the move animation.
     */
    @Override
    public final SkillEffect returnSelf1()
    {
        // merge adds the fifth controller action to the chain with 0.4, and combine runs the move
        // animation alongside with 3.0.
        this.pendingSequence = AnimationCombiner.combine(
                ChainFactory.merge(
                        Chain.create()
                                .open()
                                .add( this.buildPositionAction( 1, 0.4f ) )
                                .close()
                                .open()
                                .add( this.applyTint( 4, 6150, 0.0f, 0.75f, 0.05f ) )
                                .add( this.buildMoveAction( (byte) 2, (short) 1533, 1, 14, 0.0f, 0.9375f, this.caster) )
                                .add( this.buildMoveAction( (byte) 2, (short) 1505, 2, 14, 1083.3334f, 0.9375f, this.caster) )
                                .attach( this.spawnAutoEffect( 1013 ) )
                                .attach( this.spawnAutoEffect( 642 ) )
                                .add( this.buildControllerAction( -1, 642, 0, 11, 8, 0.0f ) )
                                .add( this.buildControllerAction( -1, 1013, 0, 11, 8, 0.5f ) )
                                .add( this.buildControllerAction( -1, 1013, 1, 11, 8, 0.5f ) )
                                .add( this.buildControllerAction( -1, 1013, 2, 11, 8, 0.5f ) )
                                .add( this.buildControllerAction( -1, 1013, 3, 11, 8, 0.5f ) ),
                        this.buildControllerAction( -1, 1013, 4, 11, 8, 0.5f ),
                        0.4f
                )
                        .add( this.buildRefreshAction( 16, 1 ) ),
                this.buildMoveAnimation( 16, 2, 13, 0.032f, 0.016f, 0.30004883f, 0.0f ),
                3.0f
        )
                .add( this.applyTint( 4, 0, 1.0f, 0.0f, 0.05f ) )
                .add( this.buildRefreshAction( 16, 0 ) )
                .add( this.buildFadeAction( 0.4f, 0.0f ) )
                .close()
                .close()
                .close();
        // The sequence is bound to the scene root before starting, as in the other skill effects.
        this.pendingSequence.bindTo( this.scene.timeline );
        // The scene receives the chain held in pendingSequence; a later call replaces it.
        this.scene.setPendingChain( this.pendingSequence );
        // Returns the effect itself, as the other returnSelf1 forms do.
        return this;
    }

}
