/*
 * Builds and queues a three-group action chain for the caster. The first group sets position and
 * refresh, the second runs three move actions, a spawned effect, two controller actions, a fade
 * and a refresh, and the third group is empty.
 */
package app.ui;

public final class GrassLevelBuilder extends SkillEffect {
    public GrassLevelBuilder(final Unit ql) {
        super(ql);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Only the part up to the first controller action is combined with the index 1 controller
        // action. The move offsets run 0, about 416.7 and about 833.3.
        final Chain action = ChainCombiner.combineChains(Chain.create().begin().add(this.buildPositionAction(0, 0.4f)).add(this.buildRefreshAction(14, 1)).end().begin().add(this.buildMoveAction((byte) 2, (short) 1508, 1, 14, 0.0f, 0.9375f, caster)).add(this.buildMoveAction((byte) 2, (short) 1508, 2, 14, 2500.0f / 6.0f, 0.9375f, caster)).add(this.buildMoveAction((byte) 2, (short) 1508, 2, 14, 2500.0f / 3.0f, 0.9375f, caster)).with(this.spawnAutoEffect(484)).add(this.buildControllerAction(-1, 484, 0, 9, 8, 0.25f)), this.buildControllerAction(-1, 484, 1, 9, 8, 0.25f)).add(this.buildFadeAction(0.4f, 0.0f)).add(this.buildRefreshAction(14, 0)).end().begin().end();
        // Stored before binding and submitting, so pendingSequence is the queued chain.
        this.pendingSequence = action;
        this.pendingSequence.bindTo(Pipeline3.shared);
        Pipeline3.submit(this.pendingSequence);
        return this;
    }
}
