/*
 * Assembles and submits the timed action chain for one skill effect when returnSelf1 is called. It
 * places the caster, turns on refresh 14 with argument 1, tints in and out with white tint 13,
 * delays, swaps flags 0, 1 and 2, and runs three caster moves. Move and scale animations and one
 * decal fade follow. It ends with a tint, the flags set back, refresh 14 with argument 0, and a
 * fade out.
 */
package app.ui;

public final class EffectChainTwentyOne extends SkillEffect {
    public EffectChainTwentyOne(Unit unit) {
        super(unit);
    }

    // Builds this effect's action chain and submits it to the scene.
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Sequence.wrap(ChainFactory.create(ChainCombiner.combineChains(
                Chain.create()
                        .group()
                        .then(this.buildPositionAction(1, 0.4F))
                        .then(this.buildRefreshAction(14, 1)),
                this.applyTint(2, 0, 0F, 1F, 0.025F))
                .then(this.applyTint(3, 0, 1F, 0F, 0.05F))

                .with(this.makeWhiteTintAction(13))

                .then(this.buildDelayAction(4, 0, 22, 1.28F))
                .with(this.makeFlagAction(2, true))
                .with(this.makeFlagAction(1, false))
                .with(this.makeFlagAction(0, false))
                .then(this.buildMoveAction((byte) 2, (short) 1450, 2, 16, 0F, 0.625F, this.caster))
                .then(this.buildMoveAction((byte) 2, (short) 1461, 1, 16, 666.6667F, 0.859375F, this.caster))
                .then(this.buildMoveAction((byte) 2, (short) 1524, 2, 16, 666.6667F, 0.78125F, this.caster))
                , this.buildMoveAnimation(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0F), 0.72F)
                .then(this.buildScaleAnimation(16, 2, 1, 0.016F, 0.064F, 0.19995117F, 0.19995117F))
                .then(this.buildDecalFade(16, 0.5F, 0.75F, 0F, BinaryDecoding.rgb555ToColor(32767))),
                this.applyTint(3, 0, 0F, 1F, 0.025F), 1.2F)

                .then(this.applyTint(2, 0, 1F, 0F, 0.025F))

                .with(this.makeFlagAction(1, true))
                .with(this.makeFlagAction(0, true))
                .with(this.makeFlagAction(2, false))

                .then(this.buildRefreshAction(14, 0))
                .then(this.buildFadeAction(0.4F, 0F))
                .end()
                .end()
                .end()
                .group()
                .end()
        ).attach(this.scene.timeline);
        // The chain is wrapped three times. combineChains adds the first tint, ChainFactory.create
        // adds the move animation with 0.72F, and Sequence.wrap adds another tint with 1.2F.
        // pendingSequence holds the outermost result, and both the timeline and the scene receive
        // it.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
