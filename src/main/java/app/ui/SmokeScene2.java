/*
 * Builds and starts a skill animation for the casting unit, stores the chain in pendingSequence
 * and enqueues it on the main pipeline.
 */
package app.ui;

public final class SmokeScene2 extends SkillEffect {

    public SmokeScene2(Unit casterUnit) {
        super(casterUnit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The chain runs a position group first. Next come move actions, a center effect and a
        // scale animation with offsets of about -0.2 and 0.2. Controller actions follow on the
        // auto effect 392 spawned through attach; combineChains joins them with one more
        // controller action and 0.6. The same scale then runs with its offsets reversed. After a
        // 0.6 delay the refresh action set to 1 is set back to 0, and an empty group closes the
        // chain.
        Chain seq = ChainCombiner.combineChains(
            Chain.create().begin()
                .add(this.buildPositionAction(0, 0.6F))
                .end().begin()
                .add(this.buildMoveAction((byte) 2, (short) 1410, 1, 14, 0.0F, 0.9921875F, this.caster))
                .add(this.buildCenterEffect(1, 0, 0.0F, 624.0F))
                .add(this.buildMoveAction((byte) 2, (short) 1420, 1, 14, 750.0F, 0.9921875F, this.caster))
                .add(this.buildScaleAnimation(14, 2, 1, 0.0F, 0.16F, -0.19995117F, 0.19995117F))
                .add(this.buildRefreshAction(14, 1))
                .attach(spawnAutoEffect(392))
                .add(this.buildControllerAction(-1, 392, 1, 9, 8, 0.625F))
                .add(this.buildControllerAction(-1, 392, 0, 9, 8, 0.625F))
                .add(this.buildControllerAction(-1, 392, 2, 9, 8, 0.625F)), this.buildControllerAction(-1, 392, 4, 9, 8, 0.625F), 0.6F)
                .add(this.buildScaleAnimation(14, 2, 1, 0.0F, 0.16F, 0.19995117F, -0.19995117F))
                .end().end().end()
                .begin().delay(0.6F)
                .add(this.buildRefreshAction(14, 0))
                .end().begin()
                .end();
        this.pendingSequence = seq;
        seq.enabled(Pipeline3.MAIN);
        Pipeline3.enqueue(this.pendingSequence);
        return this;
    }
}
