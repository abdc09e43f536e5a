/*
 * Skill effect that builds its animation chain when returnSelf1 runs, attaches the chain to the
 * scene timeline, and registers it as the scene's pending chain.
 */
package app.ui;

public final class RaidEffect extends SkillEffect {
    public RaidEffect(Unit spawner) {
        super(spawner);
    }

    /**
     * The chain first runs a position action. Next come three caster move actions, with the auto
     * effect 533 spawned alongside them, three controller actions on indexes 0 to 2 of effect 533,
     * a refresh and a scale animation. combineChains joins that block with a separate move
     * animation, and a second refresh, a fade from 0.4 to 0 and an empty block follow.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = ChainCombiner.combineChains(
                Chain.create().begin()
                        .add(buildPositionAction(1, 0.4F))
                        .end()
                        .begin()
                        .add(buildMoveAction((byte) 2, (short) 1421, 1, 16, 0.0F, 0.859375F, caster))
                        .add(buildMoveAction((byte) 2, (short) 1424, 2, 16, 250.0F, 0.9375F, caster))
                        .add(buildMoveAction((byte) 2, (short) 1475, 1, 16, 250.0F, 0.78125F, caster))
                        .parallel(spawnAutoEffect(533))
                        .add(buildControllerAction(-1, 533, 0, 11, 8, 0.5F))
                        .add(buildControllerAction(-1, 533, 1, 11, 8, 0.5F))
                        .add(buildControllerAction(-1, 533, 2, 11, 8, 0.5F))
                        .add(buildRefreshAction(16, 1))
                        .add(buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)),
                buildMoveAnimation(16, 2, 4, 0.016F, 0.032F, 0.19995117F, 0.0F))
                .add(buildRefreshAction(16, 0))
                .add(buildFadeAction(0.4F, 0.0F))
                .end()
                .begin().end())
                .attachTo(scene.timeline);
        // The same chain is stored in pendingSequence and handed to the scene. Returning this lets
        // the caller chain further calls.
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
