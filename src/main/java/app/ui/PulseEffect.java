/*
 * Submits a one-step sequence holding a single move animation, nested inside begin, group and
 * begin levels. returnSelf1 and returnSelf2 differ only in the second argument (14 or 15) and in
 * the distance.
 */
package app.ui;

public class PulseEffect extends SkillEffect {

    public PulseEffect(Unit source) {
        super(source);
    }

    @Override
    public final SkillEffect returnSelf1() {
        float distance = 2f;
        // Flipped casters (off the stage's normalized side, as buildMoveAction mirrors them) move in
        // the opposite direction.
        if (caster != null && GameGlobals.stageHolder != null && caster.side != GameGlobals.stageHolder.getNormalizedMode())
            distance = -2f;
        pendingSequence = Chain.create()
            .begin()
            .beginGroup()
            .begin()
            .add(buildMoveAnimation(16, 14, 1, 0.016f, 1.0f, distance, 0.0f))
            .end()
            .end()
            .end();

        pendingSequence.bind(Pipeline3.defaultLayer);
        Pipeline3.submit(pendingSequence);
        return this;
    }

    @Override
    public final SkillEffect returnSelf2() {
        // Unlike returnSelf1, the distance here is always 2.0 and is never flipped for the
        // caster's side.
        pendingSequence = Chain.create()
            .begin()
            .beginGroup()
            .begin()
            .add(buildMoveAnimation(16, 15, 1, 0.016f, 1.0f, 2.0f, 0.0f))
            .end()
            .end()
            .end();

        pendingSequence.bind(Pipeline3.defaultLayer);
        Pipeline3.submit(pendingSequence);
        return this;
    }
}
