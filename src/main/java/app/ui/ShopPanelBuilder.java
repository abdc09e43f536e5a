/*
 * Builds and schedules one effect sequence for its caster. returnSelf1 nests merges and blends of
 * refresh, tint, move, center, decal fade, scale, animation, spawn and controller actions. It then
 * attaches the result to the scene timeline and makes it the scene's pending chain.
 */
package app.ui;

public final class ShopPanelBuilder extends SkillEffect {

    public ShopPanelBuilder(Unit caster) {
        super(caster);
    }

    /**
     * The inner phase starts a chain scaled by 0.6, switches on refresh 14 and 16 and raises tint
     * to 0.75. It is blended at 0.2 with a decal 14 fade to 0.5 and merged with that decal's fade
     * back to 0. The outer phase adds moves, a decal 16 fade to 0.75 and the animations, spawns
     * effect 262 and blends its controller action at 0.44. It is then merged with the decal 16
     * fade back to 0. The tail lowers the tint and switches the two refreshes off in reverse order
     * before the final fade.
     */
    @Override
	public final SkillEffect returnSelf1() {
        (this.pendingSequence = Chains.merge(
            ChainFactory.blend(
                Chains.merge(
                    ChainFactory.blend(
                          CdFactory.createScaled(0.6F)
                        .then(this.buildRefreshAction(14,1))
                        .then(this.buildRefreshAction(16,1))
                        .then(this.applyTint(2, 0, 0.0F,0.75F,0.05F))
                        .then( this.buildMoveAction((byte) 2, (short) 1450, 1, 14, 0.0F, 0.78125F, this.caster))
                        .then(this.buildMoveAction((byte) 2, (short) 1376, 1,14,500.0F,0.0F, this.caster))
                        .then(this.buildCenterEffect(1, 1, 320.0F,160.0F))
                        .then(this.buildMoveAnimation(14, 2, 3,0.016F,0.032F,0.30004883F, 0.0F)),
                        this.buildDecalFade(14, 0.5F, 0.0F, 0.5F,BinaryDecoding.rgb555ToColor(32767)),
                        0.2F),
                    this.buildDecalFade(14, 0.5F,0.5F, 0.0F, BinaryDecoding.rgb555ToColor(32767))
                )
                    .then(this.buildPositionAction( 1, 0.4F))
                    .then(this.buildMoveAction((byte) 2, (short) 1461, 1, 16, 166.66667F, 0.8984375F, this.caster))
                    .then(this.buildMoveAction((byte) 2, (short) 1452, 2, 16, 250.0F,0.9375F, this.caster))
                    .then(this.buildDecalFade(16, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(22732)))
                    .then(this.buildScaleAnimation(16,  3, 3,0.016F, 0.032F, -0.19995117F, 0.0F))
                    .then(this.buildMoveAnimation(16, 2, 6,  0.032F, 0.016F,  0.19995117F, 0.0F))
                    .with(this.spawnAutoEffect(262)),
                    this.buildControllerAction(-1, 262,  0, 11, 8, 0.5F),0.44F),
                this.buildDecalFade(16, 0.5F, 0.75F, 0.0F,BinaryDecoding.rgb555ToColor(22732)))
            .then( this.applyTint(2, 0, 0.75F,0.0F,0.05F))
            .then(this.buildRefreshAction(16,0))
            .then(this.buildRefreshAction(14,0))
            .then(this.buildFadeAction(0.4F,0))
            .end()
            .begin()
            .end()
        ).attach(this.scene.timeline);
        // The scene gets the same sequence that was attached to its timeline.
        this.scene.setPendingChain(this.pendingSequence);
        // Returns itself so callers can keep chaining.
        return this;
    }

}
