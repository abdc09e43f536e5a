/*
 * Skill effect whose returnSelf1 builds one action chain for the caster, hands it to the scene as
 * its pending chain and returns the same object.
 */
package app.ui;

public final class SparkEmitterBuilder extends SkillEffect {
    public SparkEmitterBuilder(Unit characterEntity) {
        super(characterEntity);
    }

    // Builds the effect's action chain and hands it to the scene.
    @Override
    public SkillEffect returnSelf1() {
        // A tint from 0 to 0.75 runs beside the position, refresh and spawn steps, then two caster
        // moves, a center effect and a controller action follow; this is merged with a scale
        // animation at 1.2, and the tail tints back from 0.75 to 0, refreshes with 0 and fades.
        Chain sparkSequence = ChainMerger.merge(ChainFactory.build(
                ChainCombiner.combineChains(
                        Chain.create()
                                .reset()
                                .then(this.buildPositionAction(0, 0.4f))
                                .then(this.buildRefreshAction(14, 1))
                                .orElse(this.spawnAutoEffect(350)),
                        this.applyTint(4, 0, 0.0f, 0.75f, 0.05f))
                        .then(this.buildMoveAction((byte) 2, (short) 1474, 1, 14, 250.0f, 0.8984375f, this.caster))
                        .then(this.buildMoveAction((byte) 2, (short) 1509, 2, 14, 666.6667f, 0.78125f, this.caster))
                        .then(this.buildCenterEffect(1, 0, 240.0f, 800.0f))
                        .then(this.buildControllerAction(-1, 350, 0, 9, 8, 0.5f)),
                this.buildScaleAnimation(14, 2, 1, 0.016f, 0.16f, 0.0f, 0.30004883f),
                1.2f),
                this.applyTint(4, 0, 0.75f, 0.0f, 0.05f))
                .then(this.buildRefreshAction(14, 0))
                .then(this.buildFadeAction(0.4f, 0.0f))
                .end()
                .reset()
                .end();
        this.pendingSequence = sparkSequence;
        // The chain joins the scene's timeline before it is set as pending.
        sparkSequence.attach(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
