/*
 * Builds and queues a glow skill animation: returnSelf1 assembles a chain of position, effect,
 * controller, move, scale and fade steps, binds it to the scene timeline and hands it to the scene
 * as its pending chain.
 */
package app.ui;

public final class GlowScene extends SkillEffect {
    public GlowScene(Unit caster) { super(caster); }

    /**
     * The inner merge joins the parallel group that spawns effect 287 with a separate move action,
     * passing 0.16f; Chains.blend then combines that with a move animation ahead of the fade and
     * refresh steps.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = Chains.blend(
                            ChainFactory.merge(
                                    Chain.create()
                                        .beginParallel()
                                        .then(buildPositionAction(1, 0.35f))
                                        .end()
                                        .beginParallel()
                                        .with(spawnAutoEffect(287))
                                            .then(buildControllerAction(-1, 287, 0, 11, 8, 0.5f))
                                            .then(buildControllerAction(-1, 287, 1, 11, 8, 0.5f))
                                            .then(buildRefreshAction(16, 1))
                                            .then(buildScaleAnimation(16, 2, 1, 0.016f, 0.144f, -0.30004883f, 0.30004883f))
                                          .then(buildMoveAction((byte) 2, (short) 1476, 1, 16, 0, 0.9375f, caster)),
                                        buildMoveAction((byte) 2, (short) 1477, 2, 16, 0, 0.390625f, caster),
                                    0.16f),
                                    buildMoveAnimation(16, 2, 6, 0.016f, 0.032f, 0.100097656f, 0))
                                    .then(buildFadeAction(0.35f, 0))
                                    .then(buildRefreshAction(16, 0))
                                    .end()
                                    .beginParallel()
                                    .end()
        ).bindTo(scene.timeline);
        // Receives pendingSequence, which holds the Chains.blend result, not whatever bindTo
        // returns.
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
