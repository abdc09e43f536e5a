/*
 * Builds and starts a timed animation chain for a skill effect cast by the given unit. returnSelf1
 * assembles the chain, stores it in pendingSequence, tags it for the main pipeline, enqueues it
 * and returns this effect.
 */
package app.ui;

public final class ExplosionEffect2 extends SkillEffect {

    public ExplosionEffect2(Unit attacker) {
        super(attacker);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The chain opens with an applyTint call running from 0 to 0.75 and closes with the same
        // call with those two arguments swapped. Between them, groups separated by then().delay of
        // 0.32, 1.32 and 1.72 run in turn. These hold opening move actions, a center effect and
        // controller actions on the auto effect 655 spawned through attach; then four move actions
        // using 1423 with fifth arguments rising from 1350 to about 1617; then a second position
        // action; and last a move animation. The refresh action set to 1 mid-chain is set back to
        // 0 before the fade.
        this.pendingSequence = Factory2.finish(
            ChainAppender.append(
                ChainCombiner.combineChains(
                    ChainWrapper.wrap(
                        Chain.create().begin()
                            .add(this.buildPositionAction(0, 0.3F)),
                        this.applyTint(4, 0, 0.0F, 0.75F, 0.05F))
                        .add(this.buildMoveAction((byte) 2, (short) 1672, 1, 14, 0.0F, 0.9921875F, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 1250.0F, 0.0F, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1467, 2, 14, 333.33334F, 0.9921875F, this.caster))
                        .add(this.buildCenterEffect(2, 1, 1120.0F, 160.0F))
                        .attach(spawnAutoEffect(655))
                        .add(this.buildControllerAction(-1, 655, 0, 9, 8, 0.5250244F)), this.buildControllerAction(-1, 655, 1, 9, 8, 0.5750122F), 0.12F)
                    .add(this.buildControllerAction(-1, 655, 2, 9, 8, 0.5F))
                    .add(this.buildControllerAction(-1, 655, 0, 9, 8, 0.5250244F))
                    .end().end().then().delay(0.32F)
                    .begin()
                    .delay(0.25F)
                    .add(this.buildMoveAction((byte) 2, (short) 1423, 1, 16, 1350.0F, 0.9921875F, this.caster))
                    .add(this.buildMoveAction((byte) 2, (short) 1423, 2, 16, 1433.3334F, 0.9921875F, this.caster))
                    .add(this.buildMoveAction((byte) 2, (short) 1423, 1, 16, 1516.6666F, 0.9921875F, this.caster))
                    .add(this.buildMoveAction((byte) 2, (short) 1423, 2, 16, 1616.6666F, 0.9921875F, this.caster))
                    .add(this.buildRefreshAction(16, 1))
                    .end().end().then().delay(1.32F)
                    .begin()
                    .add(this.buildPositionAction(1, 0.3F))
                    .end().end().then().delay(1.72F)
                    .begin()
                    .add(this.buildMoveAnimation(16, 2, 3, 0.0F, 0.032F, 0.30004883F, 0.0F)), this.buildControllerAction(-1, 655, 3, 11, 8, 0.5F))
                .add(this.buildRefreshAction(16, 0))
                .add(this.buildFadeAction(0.4F, 0.0F)),
            this.applyTint(4, 0, 0.75F, 0.0F, 0.05F));
        this.pendingSequence.enabled(Pipeline3.MAIN);
        Pipeline3.enqueue(this.pendingSequence);
        return this;
    }
}
