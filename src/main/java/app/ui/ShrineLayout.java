/*
 * Builds and starts a skill animation around effect 324. One chain positions, spawns the effect,
 * runs its index 0 step, sets a refresh to 1, scales and moves the caster. It is combined with a
 * second caster move, then fades out and resets the refresh to 0.
 */
package app.ui;

public final class ShrineLayout extends SkillEffect {
    public ShrineLayout(Unit animationsController) {
        super(animationsController);
    }

    @Override
    public final SkillEffect returnSelf1() {
        pendingSequence =
                ChainCombiner.combineChains(
                        Chain.create()
                            .begin()
                            .add(buildPositionAction(0, 0.4f))
                            .end()
                            .begin()
                            .attach(spawnAutoEffect(324))
                            .add(buildControllerAction(-1, 324, 0, 9, 8, 0.5f))
                            .add(buildRefreshAction(14, 1))
                            .add(buildScaleAnimation(16, 2, 1, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
                        .add(buildMoveAction((byte) 2, (short)1358, 1, 14, 0f, 0.859375f, caster)),
                        buildMoveAction((byte) 2, (short)1471, 2, 14, 750f, 0.859375f, caster)
                    )
                    .add(buildFadeAction(0.4f, 0f))
                    .add(buildRefreshAction(14, 0))
                    .end()
                    .begin()
                    .end();
        // Started on the scene timeline, then set as the scene's pending chain; the method returns
        // itself.
        pendingSequence.start(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
