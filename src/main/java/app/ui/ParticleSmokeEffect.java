/*
 * Builds this skill's smoke timeline and hands it to the scene. A setup group holds a delayed
 * effect and positioning. The next group holds three move actions, an auto-spawned effect with id
 * 623 and two controller actions passing that same 623. ChainCombiner merges this with a move
 * animation, and a fade and a closing refresh follow.
 */
package app.ui;

public final class ParticleSmokeEffect extends SkillEffect {
    public ParticleSmokeEffect(Unit owner) {
        super(owner);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Two further empty groups follow the group that ends with the fade and the refresh.
        this.pendingSequence = ChainCombiner.combineChains(
                Chain.create()
                        .beginGroup()
                        .add(this.buildDelayedEffect(false, 0.0F))
                        .add(this.buildPositionAction(0, 0.4F))
                        .endGroup()
                        .beginGroup()
                        .add(this.buildMoveAction((byte) 2, (short) 1848, 1, 14, 0.0F, 0.546875F, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1642, 2, 14, 666.6667F, 0.9921875F, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1642, 2, 14, 1166.6666F, 0.9921875F, this.caster))
                        .addEffect(this.spawnAutoEffect(623))
                        .add(this.buildControllerAction(-1, 623, 0, 9, 8, 0.75F))
                        .add(this.buildControllerAction(-1, 623, 1, 9, 8, 0.25F))
                        .add(this.buildRefreshAction(16, 1)),
                this.buildMoveAnimation(14, 2, 3, 0.016F, 0.096F, 1.0F, 0.0F)
        )
                .add(this.buildFadeAction(0.4F, 0.0F))
                .add(this.buildRefreshAction(16, 0))
                .endGroup()
                .beginGroup()
                .endGroup()
                .beginGroup()
                .endGroup();
        // The chain is bound to the scene timeline before the scene takes it as pending.
        this.pendingSequence.bindTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
