/*
 * Builds and queues a three-group action chain for the caster. The first group sets position and
 * refresh, the second runs five move actions, a spawned effect, two controller actions, a refresh
 * and a fade, and the third group is empty.
 */
package app.ui;

public final class FieldLevelBuilder extends SkillEffect {
    public FieldLevelBuilder(final Unit ql) {
        super(ql);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The chain up to the first controller action is combined with a second controller action
        // for index 1, and the rest is appended to the result. The move offsets run 0, 500, 1000,
        // about 1416.7 and about 1583.3.
        final Chain action = ChainCombiner.combineChains(Chain.create().begin().add(this.buildPositionAction(0, 0.4f)).add(this.buildRefreshAction(14, 1)).end().begin().add(this.buildMoveAction((byte) 2, (short) 1461, 1, 14, 0.0f, 0.625f, caster)).add(this.buildMoveAction((byte) 2, (short) 1461, 2, 14, 500.0f, 0.625f, caster)).add(this.buildMoveAction((byte) 2, (short) 1461, 1, 14, 1000.0f, 0.625f, caster)).add(this.buildMoveAction((byte) 2, (short) 1709, 2, 14, 8500.0f / 6.0f, 0.859375f, caster)).add(this.buildMoveAction((byte) 2, (short) 1709, 1, 14, 9500.0f / 6.0f, 0.46875f, caster)).with(this.spawnAutoEffect(323)).add(this.buildControllerAction(-1, 323, 0, 9, 8, 0.5f)), this.buildControllerAction(-1, 323, 1, 9, 8, 0.5f)).add(this.buildRefreshAction(14, 0)).add(this.buildFadeAction(0.4f, 0.0f)).end().begin().end();
        // The chain is stored, bound to the shared pipeline and then submitted, so pendingSequence
        // is the queued chain.
        this.pendingSequence = action;
        this.pendingSequence.bindTo(Pipeline3.shared);
        Pipeline3.submit(this.pendingSequence);
        return this;
    }
}
