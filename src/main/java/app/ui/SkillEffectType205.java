/*
 * Builds one layered animation chain for the caster and queues it on the scene. A base made by
 * CdFactory.createScaled(0.6) carries moves and auto effect 371 with a controller copy. It is
 * overlapped at 0.6 with a second copy, then gains scale and move animations on 16, then is merged
 * with a last 1475 move before a 0.4 fade. returnSelf1 keeps the result in pendingSequence.
 */
package app.ui;

public final class SkillEffectType205 extends SkillEffect {

    public SkillEffectType205(final Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The first chain is overlapped with the second copy of controller 371 at an offset of
        // 0.6, and that overlap is then merged with the final move action.
        this.pendingSequence = Chains.merge(
            ChainFactory.overlap(
                ChainCombiner.combineChains(
                    CdFactory.createScaled(0.6f)
                        .push(this.buildMoveAnimation(14, 2, 1, 0.016f, 0.048f, 1.0f, 1.0f))
                    ,
                        this.buildMoveAction((byte)2, (short)1443, 1, 14, 0.0f, 0.9375f, this.caster)
                )
                    .push(this.buildPositionAction(1, 0.4f))
                    .push(this.buildMoveAction((byte)2, (short)1416, 2, 14, 0.0f, 0.9921875f, this.caster))
                    .push(this.buildMoveAction((byte)2, (short)1376, 2, 16, 1000.0f, 0.0f, this.caster))
                    .join(this.spawnAutoEffect(371))
                    .push(this.buildControllerCopy(371, 0, 9, 11, 0.25f, 480.0f))
                ,
                    this.buildControllerCopy(371, 1, 9, 11, 0.25f, 480.0f)
            , 0.6f)
                .push(this.buildControllerAction(-1, 371, 2, 11, 8, 0.5f))
                .push(this.buildScaleAnimation(16, 2, 4, 0.016f, 0.048f, -0.100097656f, 0.100097656f))
                .push(this.buildMoveAnimation(16, 2, 4, 0.016f, 0.048f, 0.19995117f, 0.100097656f))
        ,
            this.buildMoveAction((byte)2, (short)1475, 0, 16, 0.0f, 0.9375f, this.caster)
        )
            .push(this.buildFadeAction(0.4f, 0.0f))
            .end()
            .beginParallel()
            .end();

        // start on scene.timeline runs before setPendingChain receives the chain, the same
        // attach-then-queue order as the other effects shown. The two controller copies of 371
        // differ only in their second argument, 0 and 1. The 1376 move at 1000 ends with 0, unlike
        // the moves around it.
        this.pendingSequence.start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
