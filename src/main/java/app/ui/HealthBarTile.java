/*
 * Builds one sequence: a position step, then a group holding a tint, a decal fade to 0.875 and a
 * named custom effect, then a 1.0 delay and a fade appended afterwards. The sequence is bound to
 * the default layer and submitted.
 */
package app.ui;

public final class HealthBarTile extends SkillEffect {
    public HealthBarTile(Unit source) {
        super(source);
    }

    @Override
    public final SkillEffect returnSelf1() {
        pendingSequence = Chain
                .create()
                .add(buildPositionAction(3, 0.4f))
                .begin()
                .add(applyTint(2, 13311, 0f, 0.5f, 0.1f))
                .add(buildDecalFade(16, 0.75f, 0.0f, 0.875f, BinaryDecoding.rgb555ToColor(13014)))
                .attach(makeCustomEffectNamed("1081"))
                .end()
                .delay(1.0f);

        pendingSequence.add(buildFadeAction(0.4f, 0.0f));
        pendingSequence.bind(Pipeline3.defaultLayer);
        Pipeline3.submit(pendingSequence);
        return this;
    }
}
