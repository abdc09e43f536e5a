/*
 * Builds and starts a skill's visual sequence for its caster by nesting blends, chains and a
 * merge, then hands the result to the scene. The innermost part sets refresh 14 and fires four
 * move actions 100 apart, blended with a move animation. A position action, a run of move actions,
 * a centered effect and auto effect 646 with its controllers follow. The outer levels hide 18,
 * spawn auto effect 618, set refresh 16 and merge in a scale animation. The tail fades, unhides 18
 * and resets refreshes 14 and 16 to 0.
 */
package app.ui;

public final class ShopLayout extends SkillEffect {
    public ShopLayout(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Each blend and chain call combines two parts with a trailing float: 0.4 for the
        // innermost blend, then 0.6 and 1.8 for the outer chains. Every hide and refresh set
        // inside is reversed in the tail.
        this.pendingSequence = Chains.merge(
                Sequence.chain(
                        Sequence.chain(
                                ChainFactory.blend(
                                        CdFactory.createScaled(0.6F)
                                                .then(this.buildRefreshAction(14, 1))
                                                .then(this.buildMoveAction((byte) 2, (short) 1363, 1, 14, 0.0F, 0.625F, this.caster))
                                                .then(this.buildMoveAction((byte) 2, (short) 1363, 1, 14, 100.0F, 0.625F, this.caster))
                                                .then(this.buildMoveAction((byte) 2, (short) 1363, 1, 14, 200.0F, 0.625F, this.caster))
                                                .then(this.buildMoveAction((byte) 2, (short) 1363, 1, 14, 300.0F, 0.625F, this.caster)),
                                        this.buildMoveAnimation(14, 2, 10, 0.0F, 0.032F, 0.30004883F, 0.0F),
                                        0.4F
                                )
                                        .then(this.buildPositionAction(1, 0.4F))
                                        .then(this.buildMoveAction((byte) 2, (short) 1895, 1, 16, 0.0F, 0.625F, this.caster))
                                        .then(this.buildMoveAction((byte) 2, (short) 1589, 1, 16, 416.66666F, 0.9921875F, this.caster))
                                        .then(this.buildMoveAction((byte) 2, (short) 1623, 2, 16, 616.6667F, 0.9921875F, this.caster))
                                        .then(this.buildCenterEffect(2, 0, 672.0F, 320.0F))
                                        .then(this.buildMoveAction((byte) 2, (short) 1652, 1, 16, 1250.0F, 0.9921875F, this.caster))
                                        .then(this.buildMoveAction((byte) 2, (short) 1475, 1, 16, 1500.0F, 0.9921875F, this.caster))
                                        .join(this.spawnAutoEffect(646))
                                        .then(this.buildControllerAction(-1, 646, 0, 11, 8, 0.5F)),
                                this.buildControllerAction(-1, 646, 1, 11, 8, 0.5F),
                                0.6F
                        )
                                .join(this.makeHiddenAction(18, true))
                                .join(this.spawnAutoEffect(618)),
                        this.buildControllerAction(-1, 618, 0, 11, 8, 0.5F),
                        1.8F
                )
                        .then(this.buildRefreshAction(16, 1)),
                this.buildScaleAnimation(16, 2, 5, 0.016F, 0.032F, 0.19995117F, -0.19995117F)
        )
                .then(this.buildFadeAction(0.4F, 0.0F))
                .join(this.makeHiddenAction(18, false))
                .then(this.buildRefreshAction(14, 0))
                .then(this.buildRefreshAction(16, 0))
                .close()
                .beginParallel()
                .close();

        // The same object is attached to the scene timeline and then set as the scene's pending
        // chain.
        this.pendingSequence.attach(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        // Returns this instance, so the caller gets the effect with its chain already in place.
        return this;
    }
}
