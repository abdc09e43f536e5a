/*
 * Builds one scripted effect sequence and registers it with the scene. The sequence positions,
 * tints, moves, centers and scales the caster, spawns two auto effects with their controllers,
 * then refreshes, pulses scale, reverses the opening tint from 0.625 back to 0.0 and fades out.
 */
package app.ui;

public final class TerrainLayerBuilder3 extends SkillEffect
{
    /**
     * The combined chain is stored in pendingSequence and attached to the scene timeline in one
     * expression, so the field and the scene's pending chain refer to the same attached object;
     * returns this.
     */
    @Override
    public SkillEffect returnSelf1() {
        (this.pendingSequence = Pipeline2.combine(Chains.wrap(ChainFactory.compose(ChainCombiner.combineChains(Chain.create().sequence().then(this.buildPositionAction(0, 0.4f)), this.applyTint(4, 32767, 0.0f, 0.625f, 0.075f))
                .then(this.buildMoveAction((byte)2, (short)1467, 1, 14, 0.0f, 0.9375f, this.caster)).then(this.buildCenterEffect(1, 0, 0.0f, 640.0f))
                .then(this.buildMoveAction((byte)2, (short)1589, 2, 14, 0.0f, 0.9921875f, this.caster))
                .then(this.buildScaleAnimation(14, 2, 12, 0.0f, 0.032f, 0.100097656f, -0.100097656f)).parallel(this.spawnAutoEffect(208))
                .then(this.buildControllerAction(-1, 208, 0, 9, 8, 0.5f)).then(this.buildControllerAction(-1, 208, 1, 9, 8, 0.5f)).parallel(this.spawnAutoEffect(664)),
                this.buildControllerAction(-1, 664, 0, 9, 8, 0.5f), 0.8f).then(this.buildPositionAction(1, 0.25f)).then(this.buildRefreshAction(16, 1)),
                this.buildScaleAnimation(16, 2, 2, 0.0f, 0.096f, 0.19995117f, -0.19995117f)).then(this.buildRefreshAction(16, 0))
                .then(this.applyTint(4, 32767, 0.625f, 0.0f, 0.075f)), this.buildFadeAction(0.25f, 0.0f))).attach(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
    
    public TerrainLayerBuilder3(final Unit unit) {
        super(unit);
    }
}
