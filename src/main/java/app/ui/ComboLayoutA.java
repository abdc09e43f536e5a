/*
 * A skill effect whose returnSelf1 builds an animation chain for its caster, stores it as the
 * pending sequence, binds it to the scene's timeline, hands it to the scene and returns itself.
 * The chain starts with a scaled step combined with scale and move actions. A group then spawns
 * auto effect 382 and drives two of its controllers. A last group refreshes and fades out, and an
 * empty group closes the chain.
 */
package app.ui;

public final class ComboLayoutA extends SkillEffect {
    public ComboLayoutA(Unit owner) {
        super(owner);
    }

    @Override
    public final SkillEffect returnSelf1() {
        Chain firstGroup = ChainCombiner.combineChains(
            ChainCombiner.combineChains(
                CdFactory.createScaled(0.6F).then(this.buildScaleAnimation(14, 2, 2, 0.032F, 0.064F, 0.19995117F, -0.19995117F))
                    .then(this.buildMoveAction((byte) 2, (short) 1489, 1, 14, 0.0F, 0.8984375F, this.caster)),
                this.buildMoveAction((byte) 2, (short) 1490, 2, 14, 0.0F, 0.46875F, this.caster)
            )
                .then(this.buildPositionAction(1, 0.4F))
                .endGroup()
                .beginGroup()
                .attach(this.spawnAutoEffect(382))
                .then(this.buildRefreshAction(16, 1))
                .then(this.buildControllerAction(-1, 382, 0, 11, 8, 0.5F))
                .then(this.buildControllerAction(-1, 382, 1, 11, 8, 0.5F))
                .then(this.buildScaleAnimation(16, 2, 1, 0.032F, 0.064F, -0.19995117F, 0.19995117F)),
            this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 0.0F, 0.9375F, this.caster)
        );
        // The refresh with 0 here pairs with the refresh with 1 on the same first argument, 16,
        // earlier in the chain.
        firstGroup = firstGroup.then(this.buildRefreshAction(16, 0))
            .then(this.buildFadeAction(0.4F, 0.0F))
            .endGroup()
            .beginGroup()
            .endGroup();
        this.pendingSequence = firstGroup;
        this.pendingSequence.bindTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
