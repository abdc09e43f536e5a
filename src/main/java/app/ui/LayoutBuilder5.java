/*
 * Builds one nested animation sequence for a unit's skill and hands it to Pipeline3 for playback.
 * returnSelf1 assembles the whole chain in a single expression from inherited builder helpers,
 * stores it in pendingSequence, attaches it to the currently active layer, submits it and returns
 * the same effect object. Several settings made early in the chain are set back later with swapped
 * or opposite arguments (tints, decal fades, flags 0 and 1, hidden 14, 16 and 18), so moving a
 * step across its partner can leave that state changed when the sequence ends.
 */
package app.ui;

/**
 * Declares no fields of its own; pendingSequence and caster, which the method reads and writes,
 * come from its superclass chain.
 */
public final class LayoutBuilder5 extends SkillEffect {
    /**
     * Keeps no reference to unit here; it goes straight to the SkillEffect constructor and nothing
     * in this class reads it again.
     */
    public LayoutBuilder5(Unit unit) {
        super(unit);
    }

    /**
     * After the outer combine, the tail of the chain turns flags 0 and 1 back to true, sets hidden
     * 14, 16 and 18 back to false, runs the 0.9375-to-0.0 tint and a 0.625-to-0.0 decal fade, and
     * ends with a fade from 0.4 to 0.0 and a code-1376 move with zero for both float arguments.
     */
    @Override
    public final SkillEffect returnSelf1() {
        // Nesting from the inside out: a group that sets hidden 18 and flag 2 is combined with a
        // tint from 0.0 to 0.8125, followed by a long run of steps; overlay mixes that with a
        // scale animation bounded by -0.30004883 and 0.30004883 at 0.64; blend pairs the result
        // with a 0.625-to-0.0 decal fade at 1.28, twice the overlay value; attach adds a
        // 0.0-to-0.625 fade. The nine code-1475 moves raise their fifth argument by about 166.67
        // each, from 666.6667 up to 2000.0.
        Chain seq = ChainCombiner.combineChains(
                Chains.attach(
                        Sequence.blend(
                                ChainFactory.overlay(
                                        ChainCombiner.combineChains(
                                                Chain.create()
                                                        .group()
                                                        .with(makeHiddenAction(18, true))
                                                        .then(
                                                                buildMoveAction(
                                                                        (byte) 2, (short) 1976, 1, 16, 0.0f, 0.9921875f, caster))
                                                        .with(makeWhiteTintAction(38))
                                                        .with(makeFlagAction(2, true)),
                                                applyTint(4, 0, 0.0f, 0.8125f, 0.05f)
                                        )
                                                .then(buildPositionAction(1, 0.4f))
                                                .with(makeFlagAction(0, false))
                                                .with(makeFlagAction(1, false))
                                                .then(applyTint(3, 0, 0.8125f, 0.0f, 0.05f))
                                                .then(buildDelayAction(4, 0, 24, 2.88f))
                                                .with(makeHiddenAction(14, true))
                                                .with(makeHiddenAction(16, true))
                                                .then(
                                                        buildMoveAction(
                                                                (byte) 2, (short) 1425, 1, 16, 333.33334f, 0.78125f, caster))
                                                .then(
                                                        buildMoveAction(
                                                                (byte) 2, (short) 1376, 1, 16, 2666.6667f, 0.0f, caster))
                                                .then(buildCenterEffect(1, 0, 0.0f, 2240.0f))
                                                .then(buildCenterEffect(1, 1, 1920.0f, 640.0f))
                                                .then(
                                                        buildMoveAction(
                                                                (byte) 2, (short) 1475, 2, 16, 666.6667f, 0.9921875f, caster))
                                                .then(
                                                        buildMoveAction(
                                                                (byte) 2,
                                                                (short) 1475,
                                                                2,
                                                                16,
                                                                833.3333f,
                                                                0.9765625f,
                                                                caster))
                                                .then(
                                                        buildMoveAction(
                                                                (byte) 2, (short) 1475, 2, 16, 1000.0f, 0.9921875f, caster))
                                                .then(
                                                        buildMoveAction(
                                                                (byte) 2,
                                                                (short) 1475,
                                                                2,
                                                                16,
                                                                1166.6666f,
                                                                0.9921875f,
                                                                caster))
                                                .then(
                                                        buildMoveAction(
                                                                (byte) 2,
                                                                (short) 1475,
                                                                2,
                                                                16,
                                                                1333.3334f,
                                                                0.9921875f,
                                                                caster))
                                                .then(
                                                        buildMoveAction(
                                                                (byte) 2,
                                                                (short) 1475,
                                                                2,
                                                                16,
                                                                1500.0f,
                                                                0.9921875f,
                                                                caster))
                                                .then(
                                                        buildMoveAction(
                                                                (byte) 2,
                                                                (short) 1475,
                                                                2,
                                                                16,
                                                                1666.6666f,
                                                                0.9921875f,
                                                                caster))
                                                .then(
                                                        buildMoveAction(
                                                                (byte) 2,
                                                                (short) 1475,
                                                                2,
                                                                16,
                                                                1833.3334f,
                                                                0.46875f,
                                                                caster))
                                                .then(
                                                        buildMoveAction(
                                                                (byte) 2, (short) 1475, 2, 16, 2000.0f, 0.3125f, caster))
                                                .with(spawnAutoEffect(639))
                                                .then(buildRefreshAction(16, 1)),
                                        buildScaleAnimation(
                                                16, 2, 6, 0.032f, 0.064f, -0.30004883f, 0.30004883f
                                        ),
                                        0.64f
                                )
                                        .then(
                                                buildDecalFade(
                                                        16, 0.5f, 0.0f, 0.625f, BinaryDecoding.rgb555ToColor(31)
                                                )
                                        )
                                        .end()
                                        .end()
                                        .close()
                                        .scaledBy(0.96f)
                                        .group(),
                                buildDecalFade(
                                        16, 0.5f, 0.625f, 0.0f, BinaryDecoding.rgb555ToColor(31)
                                ),
                                1.28f
                        ),
                        buildDecalFade(16, 0.5f, 0.0f, 0.625f, BinaryDecoding.rgb555ToColor(31))
                ),
                applyTint(3, 0, 0.0f, 0.9375f, 0.05f)
        )
                .with(makeFlagAction(0, true))
                .with(makeFlagAction(1, true))
                .then(applyTint(2, 0, 0.9375f, 0.0f, 0.05f))
                .then(buildDecalFade(16, 0.5f, 0.625f, 0.0f, BinaryDecoding.rgb555ToColor(31)))
                .then(buildRefreshAction(16, 0))
                .with(makeHiddenAction(14, false))
                .with(makeHiddenAction(16, false))
                .then(buildFadeAction(0.4f, 0.0f))
                .then(
                        buildMoveAction((byte) 2, (short) 1376, 1, 16, 0.0f, 0.0f, caster)
                )
                .with(makeHiddenAction(18, false))
                .end()
                .group()
                .end();

        // The chain is stored in the inherited field before it is attached and submitted, so the
        // object Pipeline3 receives is the one pendingSequence holds; each later call replaces the
        // field with a freshly built chain.
        pendingSequence = seq;
        // Pipeline3.activeLayer is read at the moment of the call, so the sequence joins whichever
        // layer is active when the effect runs.
        pendingSequence.attachTo(Pipeline3.activeLayer);
        // Submitting comes after the attach, so the sequence already has its layer by the time
        // Pipeline3 receives it.
        Pipeline3.submit(pendingSequence);
        // Returning this lets a caller keep calling SkillEffect methods on the same object.
        return this;
    }
}
