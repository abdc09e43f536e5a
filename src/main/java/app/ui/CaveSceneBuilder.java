/*
 * A skill effect that assembles a timed chain of positioning, tint, scale, movement and decal-fade
 * actions, stores it as the pending sequence, starts it on the scene's timeline and hands it to
 * the scene.
 */
package app.ui;

public final class CaveSceneBuilder extends SkillEffect {
    public CaveSceneBuilder(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf2() {
        // The closing applyTint repeats the opening one with its two middle values swapped, and
        // the decal fades alternate between the 0.0f, 0.625f and 0.625f, 0.0f orders; the inner
        // group is then repeated with 0.6f.
        Chain sequence = ChainMerger.merge(Chains.combine(Chains.combine(ChainFactory.create(Chain.create().beginParallel()
                .then(buildPositionAction(0, 0.6f)).end().beginParallel()
                .then(applyTint(4, 0, 0.0f, 0.8125f, 0.025f))
                .then(buildScaleAnimation(14, 2, 2, 0.032f, 0.096f, 0.30004883f, 0.30004883f))
                .then(buildMoveAction((byte) 2, (short) 1535, 1, 14, 0.0f, 0.9375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1535, 2, 14, 666.6667f, 0.9375f, caster))
                .then(buildDecalFade(14, 0.75f, 0.0f, 0.625f, BinaryDecoding.rgb555ToColor(32767))),
                buildDecalFade(16, 0.75f, 0.0f, 0.625f, BinaryDecoding.rgb555ToColor(0)), 0.2f),
                buildDecalFade(14, 0.75f, 0.625f, 0.0f, BinaryDecoding.rgb555ToColor(32767)), 0.4f),
                buildDecalFade(14, 0.75f, 0.0f, 0.625f, BinaryDecoding.rgb555ToColor(32767)), 0.6f)
            .then(buildDecalFade(14, 0.75f, 0.625f, 0.0f, BinaryDecoding.rgb555ToColor(32767))),
                buildDecalFade(16, 0.75f, 0.625f, 0.0f, BinaryDecoding.rgb555ToColor(0)))
            .then(applyTint(4, 0, 0.8125f, 0.0f, 0.025f)).repeat(0.6f).end().beginParallel().end();
        // The field is set before start and setPendingChain, because setPendingChain is passed
        // pendingSequence rather than the local.
        pendingSequence = sequence;
        sequence.start(scene.timeline);
        scene.setPendingChain(pendingSequence);
        // Returns this so the caller keeps working with the same effect.
        return this;
    }
}
