/*
 * Skill effect for the suppression ability. When returnSelf1 is called, it chains two move actions
 * and a named custom effect, attaches the result to the default layer and registers it.
 */
package app.ui;

/**
 * Builds and registers the suppression effect sequence.
 */
public final class SuppressionSkill extends SkillEffect {

    public SuppressionSkill(final Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = Chain.create().start().then(super.buildMoveAction((byte)2, (short)1998, 1, 14, 100.0f, 1.0f, caster))
                .then(super.buildMoveAction((byte)2, (short)1998, 1, 14, 400.0f, 1.0f, caster)).with(super.makeCustomEffectNamed("ability_suppression")).build()
        ).attachTo(Pipeline3.defaultLayer);
        Pipeline3.register(pendingSequence);
        return this;
    }

    @Override
    public final boolean canPlay(final boolean can) {
        // Reports false for every argument.
        return false;
    }
}
