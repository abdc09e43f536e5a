/*
 * Builds one timed chain of animation actions on the caster and hands it to Pipeline3's main
 * queue. The chain opens one group, spawns effects 325, 326 and 327, and drives each of them
 * through several buildControllerAction calls. It then closes that group and appends an empty one.
 * Paired calls frame the work: applyTint goes from 0.0 to 0.75 at the start and from 0.75 back to
 * 0.0 at the end, and a fade from 0.4 to 0.0 comes last.
 */
package app.ui;

public final class CaveLayer extends SkillEffect {
    public CaveLayer(Unit unit) {
        super(unit);
    }

    /**
     * Every call builds a new chain, replaces whatever pendingSequence held, and enqueues the new
     * chain. It returns this, so the caller keeps the effect, and the chain stays reachable
     * through pendingSequence.
     */
    @Override
    public final SkillEffect returnSelf1() {
        // The expression nests from the inside out. combineChains merges the opening group with
        // the first tint. ChainFactory.insertAt adds one controller action with 1.2. Two
        // Sequence.insertAt calls add the same buildMoveAnimation with 2.0 and then 2.8.
        // Chains.join adds it once more before the closing tint, refresh and fade.
        this.pendingSequence = Chains.join(
            Sequence.insertAt(
                Sequence.insertAt(
                    ChainFactory.insertAt(
                        AnimSeqEngine.combineChains(Chain.create().beginGroup()
                                .add(buildPositionAction(0, 0.4F))
                                .add(buildRefreshAction(14, 1)),
                            applyTint(4, 0, 0.0F, 0.75F, 0.075F))
                            .add(buildMoveAction((byte) 2, (short) 1496, 2, 14, 0.0F, 0.9375F, caster))
                            .add(buildMoveAction((byte) 2, (short) 1496, 1, 14, 166.66667F, 0.9375F, caster))
                            .spawn(spawnAutoEffect(325))
                            .spawn(spawnAutoEffect(326))
                            .spawn(spawnAutoEffect(327))
                            .add(buildControllerAction(-1, 325, 0, 9, 8, 0.5F))
                            .add(buildControllerAction(-1, 326, 1, 9, 8, 0.5F))
                            .add(buildControllerAction(-1, 327, 1, 9, 8, 0.5F))
                            .add(buildControllerAction(-1, 325, 2, 9, 8, 0.5F)),
                        buildControllerAction(-1, 326, 2, 9, 11, 0.5F),
                        1.2F
                    )
                        .add(buildPositionAction(1, 0.4F))
                        .add(buildMoveAction((byte) 2, (short) 1497, 2, 16, 0.0F, 0.703125F, caster))
                        .add(buildCenterEffect(2, 1, 480.0F, 640.0F))
                        .add(buildMoveAction((byte) 2, (short) 1475, 1, 16, 166.66667F, 0.9765625F, caster))
                        .add(buildMoveAction((byte) 2, (short) 1475, 2, 16, 250.0F, 0.9921875F, caster))
                        .add(buildMoveAction((byte) 2, (short) 1475, 1, 16, 333.33334F, 0.9921875F, caster))
                        .add(buildMoveAction((byte) 2, (short) 1475, 2, 16, 416.66666F, 0.9921875F, caster))
                        .add(buildControllerAction(-1, 325, 1, 11, 8, 0.5F)),
                    buildMoveAnimation(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F),
                    2.0F
                )
                    .add(buildMoveAction((byte) 2, (short) 1522, 1, 16, 0.0F, 0.78125F, caster))
                    .add(buildControllerAction(-1, 327, 0, 11, 8, 0.5F)),
                buildMoveAnimation(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F),
                2.8F
            )
                .add(buildMoveAction((byte) 2, (short) 1488, 2, 16, 0.0F, 0.78125F, caster))
                .add(buildControllerAction(-1, 326, 0, 11, 8, 0.5F)),
            buildMoveAnimation(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F)
        )
            .add(applyTint(4, 0, 0.75F, 0.0F, 0.05F))
            .add(buildRefreshAction(14, 0))
            .add(buildFadeAction(0.4F, 0.0F))
            .endGroup()
            .beginGroup()
            .endGroup();
        // The chain is bound to the main queue before it is enqueued, so it already names its
        // queue when Pipeline3 receives it.
        this.pendingSequence.bindTo(Pipeline3.mainQueue);
        Pipeline3.enqueue(this.pendingSequence);
        return this;
    }
}
