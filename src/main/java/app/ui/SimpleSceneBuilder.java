/*
 * Runs a short skill effect: a position action, the custom effect "1066", a 1.35-second pause and
 * a fade. The chain is started on the scene timeline and registered as the pending chain.
 */
package app.ui;

public final class SimpleSceneBuilder extends SkillEffect {
    public SimpleSceneBuilder(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        this.pendingSequence = Chain.createSequence().addChain(buildPositionAction(4, 0.4f)).beginParallel().add(this.makeCustomEffectNamed("1066")).end().addPause(1.35f).addChain(buildFadeAction(0.4f, 0.0f));
        this.pendingSequence.start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
