/*
 * Skill effect that never reports itself playable; when built, it submits a sequence holding only
 * one named custom effect to the default layer.
 */
package app.ui;

public final class GhostOverrideEffect extends SkillEffect {

    public GhostOverrideEffect(Unit caster) {
        super(caster);
    }

    @Override
    public final boolean canPlay(boolean flag) {
        return false;
    }

    @Override
    public final SkillEffect returnSelf1() {
        Chain chain = Chain.create().beginSequence()
                .andWith(makeCustomEffectNamed("type_override_ghost"))
                .end();
        pendingSequence = chain;
        chain.attachTo(Pipeline3.defaultLayer);
        Pipeline3.submit(pendingSequence);
        return this;
    }
}
