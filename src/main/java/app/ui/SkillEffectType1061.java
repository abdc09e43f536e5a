/*
 * Builds a short chain: a parallel block that positions and pushes the custom effect named "1061",
 * then a 1.6 pause and a fade, started on the scene timeline.
 */
package app.ui;

public final class SkillEffectType1061 extends SkillEffect {
    public SkillEffectType1061(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        this.pendingSequence = Chain.createSequence().beginParallel()
                .add(buildPositionAction(0, 0.6f))
                .push(makeCustomEffectNamed("1061"))
                .end()
                .pushPause(1.6f)
                .add(buildFadeAction(0.4f, 0.0f));

        this.pendingSequence.start(this.scene.timeline);

        this.scene.setPendingChain(this.pendingSequence);

        return this;
    }
}
