/*
 * Skill effect that builds a fixed animation chain for its caster, attaches it to the scene
 * timeline and registers it as the scene's pending chain.
 */
package app.ui;

public final class BossPanel extends SkillEffect {

    public BossPanel(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Pauses 0.4, issues two move actions and the custom effect named "boss_shield_break",
        // pauses 0.8, then refreshes element 14 and runs the fade action.
        this.pendingSequence = Chain.create().begin().pushPause(0.4F).then(buildMoveAction((byte) 2, (short) 1516, 1, 14, 800.0F, 0.9375F, this.caster)).then(buildMoveAction((byte) 2, (short) 1420, 2, 14, 800.0F, 0.78125F, this.caster)).or(makeCustomEffectNamed("boss_shield_break")).beginParallel().end().end().pushPause(0.8F).begin().then(buildRefreshAction(14, 0)).then(buildFadeAction(0.4F, 0.0F)).end();
        this.pendingSequence.attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }

    @Override
    public final boolean canPlay(boolean enabled) {
        // Returns false whatever the argument.
        return false;
    }
}
