/*
 * Plays the animation timeline of skill 358 when returnSelf1 runs. A sequence slowed by the 0.6
 * scale factor is joined with a scale animation. Tint, flag and refresh steps then undo the setup,
 * and a fade ends it. The built chain is kept as pendingSequence and also registered with the
 * scene as its pending chain.
 */
package app.ui;

/**
 * Timeline for skill ID 358.
 */
public final class BuildSequenceA extends SkillEffect {
    public BuildSequenceA(Unit caster) { super(caster); }

    @Override public final SkillEffect returnSelf1() {
        // Flags 2, 1 and 0 are set to true, false, false in the middle of the sequence and
        // restored to false, true, true after the join. The second applyTint swaps the first one's
        // values 0 and 208/256 = 0.8125.
        Chain timeline = ChainJoiner.join(
            CdFactory.createScaled(0.6f)
                .add(spawnAutoEffect(358))
                .addChain(applyTint(2, 0, 0f, 208f/256f, 0.075f))
                .addChain(buildMoveAction((byte)2, (short)1458, 1, 14, 0f, 240f/256f, caster))
                .addChain(buildMoveAction((byte)2, (short)1425, 2, 14, 0f, 240f/256f, caster))
                .addChain(buildMoveAction((byte)2, (short)1376, 2, 14, 1000f, 0f, caster))
                .addChain(buildCenterEffect(2, 0, 0f, 320f))
                .addChain(buildControllerCopy(358, 0, 9, 11, 0.5f, 360f))
                .addChain(buildPositionAction(1, 0.4f))
                .addChain(buildControllerAction(-1, 358, 1, 11, 8, 0.5f))
                .addChain(buildControllerAction(-1, 358, 2, 11, 8, 0.5f))
                .addChain(buildRefreshAction(16, 1))
                .beginSequence().pause(0.4f).beginParallel()
                .add(makeWhiteTintAction(19))
                .addChain(buildDelayAction(2, 0, 8, 0.016f))
                .add(makeFlagAction(2, true))
                .add(makeFlagAction(1, false))
                .add(makeFlagAction(0, false))
                .addChain(buildMoveAction((byte)2, (short)1475, 2, 16, 0f, 250f/256f, caster))
                .addChain(buildMoveAction((byte)2, (short)1458, 1, 16, 166.66667f, 240f/256f, caster)),
            buildScaleAnimation(16, 2, 7, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
            .addChain(applyTint(2, 0, 208f/256f, 0f, 0.075f))
            .add(makeFlagAction(1, true))
            .add(makeFlagAction(0, true))
            .add(makeFlagAction(2, false))
            .addChain(buildRefreshAction(16, 0))
            .addChain(buildFadeAction(0.4f, 0f))
            .end().beginParallel().end();
        (this.pendingSequence = timeline).start(scene.timeline);
        // Registered after start, with the same chain that was stored in pendingSequence.
        scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
