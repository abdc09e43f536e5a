/*
 * Skill effect that builds a layered animation chain around effect 211 and registers it on the
 * scene timeline as the pending chain.
 */
package app.ui;

public final class PanelBuilderB extends SkillEffect {
    public PanelBuilderB(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The inner layers tint 0 to 0.75, move, spawn effect 211 and run two controller actions,
        // the second wrapped at 0.2, then fade. The outer layers move element 16 and fade a decal
        // 0 to 0.75 and back with a scale animation between; Factory2.build appends the tint from
        // 0.75 to 0.
        this.pendingSequence = Factory2.build(ChainCombiner.combineChains(ChainFactory.wrap(ChainCombiner.combineChains(Chain.create().begin().then(buildPositionAction(0, 0.4F)), applyTint(4, 21140, 0.0F, 0.75F, 0.125F)).then(buildMoveAction((byte)2, (short)1509, 1, 14, 0.0F, 0.859375F, this.caster)).or(spawnAutoEffect(211)).then(buildControllerAction(-1, 211, 0, 9, 8, 0.5F)), buildControllerAction(-1, 211, 1, 9, 8, 0.5F), 0.2F).then(buildFadeAction(0.4F, 0.0F)).end().end().end().begin().then(buildMoveAction((byte)2, (short)1524, 2, 16, 0.0F, 0.9375F, this.caster)).then(buildDecalFade(16, 1.0F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(0))), buildScaleAnimation(16, 2, 1, 0.016F, 0.16F, 0.30004883F, 0.30004883F)).then(buildDecalFade(16, 1.0F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(0))), applyTint(4, 21140, 0.75F, 0.0F, 0.125F));
        this.pendingSequence.attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
