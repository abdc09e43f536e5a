/*
 * Builds and starts a skill animation as a chain of groups: a position step; then moves, a spawned
 * effect with two controller actions, a refresh and a scale animation; then a group that waits 0.6
 * before the closing refresh; and an empty group.
 */
package app.ui;

// app/ui/TundraStageBuilder
public final class TundraStageBuilder extends SkillEffect {
    public TundraStageBuilder(Unit self) { super(self); }
    @Override
    public final SkillEffect returnSelf1() {
        Chain effect;
        // build and effect refer to the same chain.
        Chain build = effect = Chain.create().open()
                .then(buildPositionAction(0, 0.6f))
                .close()
                .open()
                .then(buildMoveAction((byte) 2, (short) 1418, 3, 14, 0.0f, 0.625f, caster))
                .then(buildMoveAction((byte) 2, (short) 1376, 3, 14, 1666.6666f, 0.0f, caster))
                .then(buildMoveAction((byte) 2, (short) 1462, 1, 14, 0.0f, 0.9765625f, caster))
                .then(buildMoveAction((byte) 2, (short) 1462, 1, 14, 1000.0f, 0.9765625f, caster))
                .also(spawnAutoEffect(339))
                .then(buildControllerAction(-1, 339, 0, 9, 8, 0.4f))
                .then(buildControllerAction(-1, 339, 1, 9, 8, 0.4f))
                .then(buildRefreshAction(16, 1))
                .then(buildScaleAnimation(16, 2, 1, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
                .close()
                .open()
                .delay(0.6f)
                .then(buildRefreshAction(16, 0))
                .close()
                .open()
                .close();
        // pendingSequence is set before start, and the same chain is then registered with the
        // scene.
        pendingSequence = effect;
        build.start(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
