/*
 * Builds and queues a three-group action chain for the caster. The first group sets only position,
 * the second runs two move actions, a spawned effect, five controller actions for indices 0 to 4
 * and refreshes, and the third group is empty.
 */
package app.ui;

public final class SpawnerLevelBuilder extends SkillEffect {
    public SpawnerLevelBuilder(final Unit ql) {
        super(ql);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The chain up to refresh(16, 1) is combined with a scale animation, and the closing
        // refresh and fade are appended to the result. The move offsets are 0 and 250.
        final Chain action = ChainCombiner.combineChains(Chain.create().begin().add(this.buildPositionAction(1, 0.4f)).end().begin().add(this.buildMoveAction((byte) 2, (short) 1438, 1, 16, 0.0f, 0.9375f, caster)).add(this.buildMoveAction((byte) 2, (short) 1475, 2, 16, 250.0f, 0.9375f, caster)).with(this.spawnAutoEffect(582)).add(this.buildControllerAction(-1, 582, 0, 11, 8, 0.25f)).add(this.buildControllerAction(-1, 582, 1, 11, 8, 0.25f)).add(this.buildControllerAction(-1, 582, 2, 11, 8, 0.25f)).add(this.buildControllerAction(-1, 582, 3, 11, 8, 0.25f)).add(this.buildControllerAction(-1, 582, 4, 11, 8, 0.25f)).add(this.buildRefreshAction(16, 1)), this.buildScaleAnimation(16, 2, 1, 0.016f, 0.064f, 0.30004883f, -0.30004883f)).add(this.buildRefreshAction(16, 0)).add(this.buildFadeAction(0.4f, 0.0f)).end().begin().end();
        // Stored before binding to the shared pipeline and submitting, so pendingSequence is the
        // queued chain.
        this.pendingSequence = action;
        this.pendingSequence.bindTo(Pipeline3.shared);
        Pipeline3.submit(this.pendingSequence);
        return this;
    }
}
