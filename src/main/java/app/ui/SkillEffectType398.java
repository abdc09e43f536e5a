/*
 * Builds a chain with a position group and then a group of 13 move actions on ids 1452 and 1420,
 * spawned effect 573 with two controllers and a refresh to 1. A scale animation is merged in, and
 * a refresh reset and a fade close it. The chain runs on the scene timeline and is set as the
 * scene's pending chain.
 */
package app.ui;

public final class SkillEffectType398 extends SkillEffect {
    public SkillEffectType398(Unit caster) {
        super(caster);
    }

    @Override
    public SkillEffect returnSelf1() {
        // The four 1452 moves take fifth arguments 0, 166.67, 333.33 and 500, which are steps of
        // 1000/6. The nine 1420 moves go from 0 to 666.67 in steps of 83.33, which is 1000/12. All
        // of them use 0.859375 except the 416.67 move, which uses 0.78125, and the 500 move, which
        // uses 0.9375.
        Chain mainChain = Chain.create().beginParallel().then(this.buildPositionAction(1, 0.4F))
                .end().beginParallel().then(this.buildMoveAction((byte)2, (short)1452, 1, 16, 0.0F, 0.859375F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1452, 1, 16, 166.66667F, 0.859375F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1452, 1, 16, 333.33334F, 0.859375F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1452, 1, 16, 500.0F, 0.859375F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 0.0F, 0.859375F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 83.333336F, 0.859375F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 166.66667F, 0.859375F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 250.0F, 0.859375F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 333.33334F, 0.859375F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 416.66666F, 0.78125F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 500.0F, 0.9375F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 583.3333F, 0.859375F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 666.6667F, 0.859375F, this.caster))
                .parallel(this.spawnAutoEffect(573))
                .then(this.buildControllerAction(-1, 573, 0, 11, 8, 0.5F))
                .then(this.buildControllerAction(-1, 573, 1, 11, 8, 0.5F))
                .then(this.buildRefreshAction(16, 1));
        // Built as a separate chain and joined through ChainCombiner.combineChains, not added with
        // then.
        Chain scaleChain = this.buildScaleAnimation(16, 2, 5, 0.016F, 0.032F, 0.19995117F, -0.19995117F);
        // Refresh 16 goes back to 0 after the merge, pairing with the buildRefreshAction(16, 1) at
        // the end of mainChain.
        this.pendingSequence = ChainCombiner.combineChains(mainChain, scaleChain)
                .then(this.buildRefreshAction(16, 0))
                .then(this.buildFadeAction(0.4F, 0.0F))
                .end().beginParallel()
                .end();
        this.pendingSequence.runOn(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
