/*
 * Builds the caster's effect chain from a chain scaled by 0.6F. It begins with a scale animation,
 * a spawned effect driven on indices 0 to 2, a move and a center effect, followed by a run of
 * decal fades and a pause. A later group refreshes, drives index 3 of the same effect, scales and
 * moves, and a final pause resets the refresh. The chain is then started on the scene timeline and
 * registered with the scene.
 */
package app.ui;

public final class EffectPresetTwo extends SkillEffect {
    public EffectPresetTwo(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Five decal fades are placed by nested insertAt and appendAt calls at 0.12F, 0.24F,
        // 0.36F, 0.48F and 0.6F, innermost first. They alternate a rising and a falling value, two
        // to each of three colors, and one more falling fade is added directly after. Refresh id
        // 16 is set to 1 in the group after the first pause and back to 0 after the last pause.
        pendingSequence = Sequence.appendAt(
                Sequence.appendAt(
                        Sequence.appendAt(
                                Sequence.appendAt(
                                        ChainFactory.insertAt(CdFactory.createScaled(0.6F)
                                                .add(buildScaleAnimation(14, 2, 3, 0.016F, 0.096F, 0.30004883F, -0.30004883F))
                                                .addEffect(spawnAutoEffect(429))
                                                .add(buildControllerAction(-1, 429, 0, 9, 8, 0.4F))
                                                .add(buildControllerAction(-1, 429, 1, 9, 8, 0.4F))
                                                .add(buildControllerAction(-1, 429, 2, 9, 8, 0.4F))
                                                .add(buildMoveAction((byte) 2, (short) 1412, 1, 14, 0.0F, 0.9921875F, caster))
                                                .add(buildCenterEffect(1, 1, 640.0F, 480.0F)),
                                                buildDecalFade(14, 0.75F, 0.0F, 0.5F, BinaryDecoding.rgb555ToColor(31)),
                                                0.12F),
                                        buildDecalFade(14, 0.75F, 0.5F, 0.0F, BinaryDecoding.rgb555ToColor(31)),
                                        0.24F),
                                buildDecalFade(14, 0.75F, 0.0F, 0.5F, BinaryDecoding.rgb555ToColor(31744)),
                                0.36F),
                        buildDecalFade(14, 0.75F, 0.5F, 0.0F, BinaryDecoding.rgb555ToColor(31744)),
                        0.48F),
                buildDecalFade(14, 0.75F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(1023)),
                0.6F)
                .add(buildDecalFade(14, 0.75F, 0.5F, 0.0F, BinaryDecoding.rgb555ToColor(1023)))
                .endGroup()
                .endGroup()
                .endGroup()
                .beginGroup()
                .pause(0.6F)
                .endGroup()
                .beginGroup()
                .add(buildRefreshAction(16, 1))
                .add(buildControllerAction(-1, 429, 3, 11, 8, 0.4F))
                .add(buildScaleAnimation(16, 2, 1, 0.016F, 0.048F, 0.30004883F, -0.30004883F))
                .add(buildMoveAction((byte) 2, (short) 1420, 2, 16, 0.0F, 0.8984375F, caster))
                .endGroup()
                .beginGroup()
                .pause(0.6F)
                .add(buildRefreshAction(16, 0))
                .endGroup()
                .beginGroup()
                .endGroup();
        // Started on the scene timeline, then recorded as the scene's pending chain.
        pendingSequence.start(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
