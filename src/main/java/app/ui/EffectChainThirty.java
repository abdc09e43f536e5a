/*
 * Assembles and submits the timed action chain for one skill effect when returnSelf1 is called.
 * After placing the caster, it runs nine caster moves, a centre effect and white tint 29; the
 * first five moves use id 1421, and their fifth arguments rise by about 83.33 each (333.33,
 * 416.67, 500, 583.33, 666.67). It then tints in and out, sets flag 2, clears flags 0 and 1, and
 * waits on a delay. Two looped sections follow at scales 0.44 and 1.24, and the closing steps tint
 * again, invert the three flags and fade out.
 */
package app.ui;

public final class EffectChainThirty extends SkillEffect {
    /**
     * Only forwards the unit; the chain is built later by returnSelf1.
     */
    public EffectChainThirty(Unit unit) {
        super(unit);
    }

    // Builds this effect's action chain and submits it to the scene.
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Sequence.wrap(ChainFactory.create(
                Chain.create()
                        .group()
                        .then(this.buildPositionAction(0, 0.4F))
                        .then(this.buildMoveAction((byte) 2, (short) 1421, 1, 14, 333.33334F, 0.859375F, this.caster))
                        .then(this.buildMoveAction((byte) 2, (short) 1421, 2, 14, 416.66666F, 0.859375F, this.caster))
                        .then(this.buildMoveAction((byte) 2, (short) 1421, 1, 14, 500F, 0.859375F, this.caster))
                        .then(this.buildMoveAction((byte) 2, (short) 1421, 2, 14, 583.3333F, 0.859375F, this.caster))
                        .then(this.buildMoveAction((byte) 2, (short) 1421, 1, 14, 666.6667F, 0.859375F, this.caster))
                        .then(this.buildMoveAction((byte) 2, (short) 1421, 1, 14, 916.6667F, 0.8984375F, this.caster))
                        .then(this.buildMoveAction((byte) 2, (short) 1421, 1, 14, 1250F, 0.8984375F, this.caster))
                        .then(this.buildMoveAction((byte) 2, (short) 1445, 2, 14, 750F, 0.859375F, this.caster))
                        .then(this.buildMoveAction((byte) 2, (short) 1376, 2, 14, 1500F, 0F, this.caster))

                        .then(this.buildCenterEffect(2, 1, 960F, 480F))
                        .with(this.makeWhiteTintAction(29)),
                this.applyTint(2, 0, 0F, 1F, 0.025F), 0.32F)
                .then(this.applyTint(3, 0, 1F, 0F, 0.025F))

                .with(this.makeFlagAction(0, false))
                .with(this.makeFlagAction(1, false))
                .with(this.makeFlagAction(2, true))

                .then(this.buildDelayAction(4, 60, 0, 1.28F))

                .end()
                .end()
                .loop()

                .scale(0.44F)

                .group()
                .end()
                .end()
                .loop()

                .scale(1.24F)

                .group(), this.applyTint(3, 0, 0F, 1F, 0.05F), 1.56F)
                .then(this.applyTint(2, 0, 1F, 0F, 0.025F))
                .with(this.makeFlagAction(0, true))
                .with(this.makeFlagAction(1, true))
                .with(this.makeFlagAction(2, false))

                .then(this.buildFadeAction(0.4F, 0F))
                .end()
                .end()
                .end()
                .group()
                .end()
        ).attach(this.scene.timeline);
        // The chain passes through ChainFactory.create with a tint and 0.32F, then through
        // Sequence.wrap with another tint and 1.56F. pendingSequence holds that outermost result,
        // so the timeline and the scene hold the same object.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
