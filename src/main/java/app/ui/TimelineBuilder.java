/*
 * Builds one skill effect for the caster as a single chained timeline, attaches it to
 * scene.timeline and hands it to the scene as the pending chain.
 */
package app.ui;

public final class TimelineBuilder extends SkillEffect {
    public TimelineBuilder(Unit caster) {
        super(caster);
    }

    /**
     * The chain has an opening group followed by three branches, each started after its own wait
     * of 0.48, 2.28 or 2.60. The 0.48 branch sets flags 0 and 1 false and flag 2 true, then runs
     * moves, centre effects, controller actions and decal fades. The two appendTimed calls add a
     * controller action at 1.08 and a decal fade at 1.68. The 2.60 branch restores the flags,
     * refreshes 16 and 14 with 0, and fades out. The four applyTint calls on targets 2 and 3 come
     * in pairs with their two float arguments swapped.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = ChainSteps.appendTimed(ChainSteps.appendTimed(Chain.create()
            .begin()
            .parallel(makeWhiteTintAction(16))
            .then(applyTint(2, 0, 0.0F, 1.0F, 0.05F))
            .then(buildPositionAction(0, 0.4F))
            .beginSequence()
            .wait(0.48F)
            .begin()
            .then(applyTint(3, 0, 1.0F, 0.0F, 0.05F))
            .parallel(makeFlagAction(0, false))
            .parallel(makeFlagAction(1, false))
            .parallel(makeFlagAction(2, true))
            .then(buildDelayAction(4, 0, 20, 2.24F))
            .then(buildMoveAction((byte)2, (short)1407, 1, 14, 0.0F, 0.85937500F, caster))
            .then(buildMoveAction((byte)2, (short)1376, 1, 14, 500.0F, 0.0F, caster))
            .then(buildCenterEffect(1, 0, 0.0F, 640.0F))
            .then(buildCenterEffect(1, 1, 0.0F, 640.0F))
            .then(buildMoveAction((byte)2, (short)1497, 0, 14, 0.0F, 0.62500000F, caster))
            .then(buildRefreshAction(14, 1))
            .parallel(spawnAutoEffect(292))
            .then(buildControllerAction(-1, 292, 1, 9, 8, 0.5F))
            .then(buildControllerAction(-1, 292, 0, 11, 8, 0.0F)),
            buildControllerAction(-1, 292, 2, 11, 8, 0.125F), 1.08F)
            .then(buildRefreshAction(16, 1))
            .then(buildPositionAction(1, 0.4F))
            .then(buildMoveAction((byte)2, (short)1407, 2, 16, 0.0F, 0.78125000F, caster))
            .then(buildMoveAction((byte)2, (short)1376, 2, 16, 1333.3334F, 0.0F, caster))
            .then(buildMoveAction((byte)2, (short)1475, 0, 16, 0.0F, 0.99218750F, caster))
            .then(buildMoveAction((byte)2, (short)1376, 0, 16, 1333.3334F, 0.0F, caster))
            .then(buildCenterEffect(2, 1, 960.0F, 320.0F))
            .then(buildCenterEffect(0, 1, 960.0F, 320.0F))
            .then(buildMoveAnimation(16, 2, 6, 0.032F, 0.016F, 0.5F, 0.0F)),
            buildDecalFade(16, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(32767)), 1.68F)
            .then(buildDecalFade(16, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(32767)))
            .endGroup()
            .endGroup()
            .beginSequence()
            .wait(2.28F)
            .begin()
            .then(applyTint(3, 0, 0.0F, 1.0F, 0.05F))
            .endGroup()
            .endGroup()
            .beginSequence()
            .wait(2.60F)
            .begin()
            .then(applyTint(2, 0, 1.0F, 0.0F, 0.025F))
            .parallel(makeFlagAction(0, true))
            .parallel(makeFlagAction(1, true))
            .parallel(makeFlagAction(2, false))
            .then(buildRefreshAction(16, 0))
            .then(buildRefreshAction(14, 0))
            .then(buildFadeAction(0.4F, 0.0F))
            .endGroup()
            .endGroup()
            .endGroup()
            .begin()
            .endGroup()).attach(scene.timeline);
        // pendingSequence is assigned inside the expression above, so by now it holds the chain
        // already attached to the timeline.
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
