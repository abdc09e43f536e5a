/*
 * Builds one nested animation sequence for the caster and queues it for playback. The sequence
 * holds three move actions, a center effect, and the spawned effect 391 with two controller
 * copies. These are merged with a position action, a move animation and a decal fade-in, then
 * joined with a scale animation and followed by the fade-out, a fade and refresh actions. Every
 * step is wired in a single returnSelf1 call, which returns this.
 */
package app.ui;

public final class ChainBuilder3 extends SkillEffect {
    public ChainBuilder3(Unit caster) {
        super(caster);
    }

    /**
     * The combine, merge and attach steps take the 0.6f and 1.2f arguments alongside the inner
     * chains. The finished chain is stored in pendingSequence and bound to the main layer before
     * it is queued.
     */
    @Override public final SkillEffect returnSelf1() {
        (pendingSequence = Chains.attach(Sequence.merge(ChainFactory.combine(
                                CdFactory.createScaled(0.6f)
                                        .append(buildMoveAction((byte) 2, (short) 1492, 1, 14, 0, 25 / 32f, caster))
                                        .append(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1333.3334f, 0, caster))
                                        .append(buildCenterEffect(1, 0, 0, 800))
                                        .append(buildMoveAction((byte) 2, (short) 1491, 2, 16, 1166.6666f, 30 / 32f, caster))
                                        .appendAll(spawnAutoEffect(391)).append(
                                                buildControllerCopy(391, 0, 9, 11, 1 / 2f, 0)
                                        ), buildControllerCopy(391, 1, 9, 11, 1 / 2f, 0), 0.6f
                        ).append(buildPositionAction(1, 2 / 5f)).append(buildMoveAnimation(16, 2, 4, 0.032f, 0.032f, 1 / 2f, 0)),
                buildDecalFade(16, 1, 0, 3 / 4f, BinaryDecoding.rgb555ToColor(31)), 1.2f
        ).append(buildRefreshAction(16, 1)),
                buildScaleAnimation(16, 2, 1, 0.048f, 0.032f, -0.100097656f, 0.100097656f))
                .append(buildDecalFade(16, 1, 3 / 4f, 0, BinaryDecoding.rgb555ToColor(31)))
                .append(buildFadeAction(2 / 5f, 0)).append(buildRefreshAction(16, 0))
                .end().complete().end()).bindTo(Pipeline3.mainLayer);
        // The same object held in pendingSequence is the one queued here.
        Pipeline3.enqueue(pendingSequence);
        return this;
    }
}
