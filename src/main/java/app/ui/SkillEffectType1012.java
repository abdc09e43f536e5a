/*
 * Builds two animation chains for a unit's skill effect, one in returnSelf1 and one in
 * returnSelf2. Each method nests its steps inside ChainFactory, Chains and ChainMerger calls and
 * stores the result in pendingSequence. It then starts the chain on the scene's timeline, hands it
 * to the scene with setPendingChain and returns the effect itself. The two methods share only
 * pendingSequence, which each call overwrites.
 */
package app.ui;

public final class SkillEffectType1012 extends SkillEffect {
    /**
     * The unit goes straight to SkillEffect; the moves below act on caster.
     */
    public SkillEffectType1012(Unit unit) {
        super(unit);
    }

    /**
     * Same structure and timings as the cave scene effect.
     */
    @Override
    public final SkillEffect returnSelf2() {
        // ChainFactory.create adds layer 16's fade-in at 0.2, and the two Chains.combine calls add
        // layer 14's fade-out at 0.4 and fade-in at 0.6. A layer 14 fade-out follows, merge joins
        // layer 16's fade-out, the tint runs back from 0.8125 to 0.0, and repeat(0.6) is applied.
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
        pendingSequence = sequence;
        // As in returnSelf1, pendingSequence already holds this chain when it starts.
        sequence.start(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }

    /**
     * Blends in to 0.8, then moves twice. The auto-spawned effect 1012 is added with controller
     * actions on slots 0 to 3, where slot 3 is combined at 3.0f.
     */
    @Override
    public final SkillEffect returnSelf1() {
        // The or call places spawnAutoEffect(1012) after the two moves. After the controller
        // steps, the tint runs from 1.0 to 0.0 over 0.05, and a 0.4 fade to 0.0 closes the chain.
        Chain sequence = ChainFactory.create(Chain.create().beginParallel()
                .then(applyTint(4, 0, 0.0f, 0.8f, 0.05f))
                .then(buildMoveAction((byte) 2, (short) 1533, 1, 14, 0.0f, 0.9375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1505, 2, 14, 1083.3334f, 0.9375f, caster))
                .or(spawnAutoEffect(1012))
                .then(buildControllerAction(-1, 1012, 0, 0, 0, 0.5f))
                .then(buildControllerAction(-1, 1012, 1, 0, 0, 0.5f))
                .then(buildControllerAction(-1, 1012, 2, 0, 0, 0.5f)),
                buildControllerAction(-1, 1012, 3, 0, 0, 0.5f), 3.0f)
            .then(applyTint(4, 0, 1.0f, 0.0f, 0.05f))
            .then(buildFadeAction(0.4f, 0.0f))
            .end().end().end();
        // The chain is stored before it is started, so pendingSequence is set when start runs.
        pendingSequence = sequence;
        sequence.start(scene.timeline);
        scene.setPendingChain(pendingSequence);
        // The scene is handed the stored field, which at this point is the same chain as sequence.
        return this;
    }
}
