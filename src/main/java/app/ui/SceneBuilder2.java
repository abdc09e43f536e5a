/*
 * Assembles one timed animation for the caster and registers it with the scene. returnSelf1 builds
 * a core chain, blends extra controller actions and a scale animation into it at set offsets, and
 * appends closing steps. It then assembles the whole, starts it on scene.timeline, stores it in
 * pendingSequence and passes it to scene.setPendingChain. Each builder call feeds its result into
 * the next, so the nesting of the calls fixes the structure.
 */
package app.ui;

// Builds this effect's animation sequence and hands it to the scene.
public final class SceneBuilder2 extends SkillEffect {

    public SceneBuilder2(Unit cell) {
        super(cell);
    }

    /**
     * The core chain opens with a position action, tint 2 from 0 to 1 and tint 3 from 1 to 0, an
     * auto effect, and refresh 0x10 with 1. It continues with a white tint, flags 0 and 1 false
     * and 2 true, a delay, six caster moves, four centre effects and controller actions. More
     * controller actions join at offsets 0.08, 0.16, 0.24 and 1.04, and the scale animation at
     * 2.64. The close mirrors the opening: tints 3 and 2 run back, flags 0 and 1 return true and 2
     * false, refresh 0x10 gets 0, then a fade. Edit both ends together.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = Chains.assemble(
                Sequence.blend(
                        Sequence.blend(
                                Sequence.blend(
                                        Sequence.blend(
                                                Timeline.insertAt(
                                                        ChainCombiner.combineChains(
                                                                Chain
                                                                        .create()
                                                                        .build()
                                                                        .then(buildPositionAction(1, 0.4f)),
                                                                applyTint(2, 0, 0f, 1f, 0.025f))
                                                                .then(applyTint(3, 0, 1f, 0f, 0.05f))
                                                                .with(spawnAutoEffect(220))
                                                                .then(buildRefreshAction(0x10, 1))
                                                                .with(makeWhiteTintAction(8))
                                                                .with(makeFlagAction(0, false))
                                                                .with(makeFlagAction(1, false))
                                                                .with(makeFlagAction(2, true))
                                                                .then(buildDelayAction(1, 2400, 0, 2.88f))
                                                                .then(buildMoveAction((byte) 2, (short) 1497, 1, 16, 0f, 0.546875f, this.caster))
                                                                .then(buildMoveAction((byte) 2, (short) 1376, 1, 16, 833.3333f, 0f, this.caster))
                                                                .then(buildMoveAction((byte) 2, (short) 1509, 1, 16, 1166.6666f, 0.9375f, this.caster))
                                                                .then(buildMoveAction((byte) 2, (short) 1717, 2, 16, 0f, 0.9375f, this.caster))
                                                                .then(buildMoveAction((byte) 2, (short) 1376, 2, 16, 1333.3334f, 0f, this.caster))
                                                                .then(buildMoveAction((byte) 2, (short) 2036, 0, 16, 166.66667f, 0.9921875f, this.caster))
                                                                .then(buildCenterEffect(2, 0, 0F, 320F))
                                                                .then(buildCenterEffect(2, 0, 640F, 480F))
                                                                .then(buildCenterEffect(2, 1, 0F, 480F))
                                                                .then(buildCenterEffect(2, 1, 640F, 640F))
                                                                .then(buildControllerAction(-1, 220, 3, 11, 8, 0.5f)),
                                                        buildControllerAction(-1, 220, 4, 11, 8, 0.5f), 0.08f),
                                                buildControllerAction(-1, 220, 3, 11, 8, 0.5f), 0.16f),
                                        buildControllerAction(-1, 220, 3, 11, 8, 0.5f), 0.24f)
                                        .then(buildControllerAction(-1, 220, 3, 11, 8, 0.5f))
                                        .then(buildControllerAction(-1, 220, 4, 11, 8, 0.5f))
                                        .then(buildControllerAction(-1, 220, 0, 11, 8, 0.5f))
                                        .then(buildControllerAction(-1, 220, 1, 11, 8, 0.5f)),
                                buildControllerAction(-1, 220, 2, 11, 8, 0.5f), 1.04f),
                        buildScaleAnimation(0x10, 0x02, 0x01, 0.016f, 0.032f, 0.30004883F, -0.30004883F), 2.64f),
                applyTint(3, 0, 0f, 1f, 0.05f))
                .then(applyTint(2, 0, 1f, 0f, 0.025f))
                .with(makeFlagAction(0, true))
                .with(makeFlagAction(1, true))
                .with(makeFlagAction(2, false))
                .end()
                .build()
                .then(buildRefreshAction(0x10, 0))
                .then(buildFadeAction(0.4f, 0.0f))
                .end()
                .build()
                .end()).start(scene.timeline);
        // The field is assigned before start runs, so the started sequence is what the scene
        // receives; returning this lets callers chain.
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
