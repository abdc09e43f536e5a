/*
 * Builds a skill effect's animation in which every move is built against target rather than the
 * caster, around auto effect 238 and its controller actions. The chain is attached to the scene's
 * timeline before the same object is set as the scene's pending chain, and the method returns the
 * effect itself.
 */
package app.ui;

public final class SkillEffectType75 extends SkillEffect {
    public SkillEffectType75(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Settings switched inside the chain come in pairs: makeHiddenAction(18, ...) goes true in
        // the first group and false near the end, and buildRefreshAction(16, ...) goes 1 and later
        // 0, so keep each pair together when editing. The controller copy on 238 is appended with
        // 1.8 by DelayedAppend and the lone move with 1.92 by OffsetAppend, each as the last
        // argument.
        pendingSequence = Sequence.blend(OffsetAppend.append(DelayedAppend.append(Chain.create()
                .group()
                .then(buildPositionAction(0, 0.4f))
                .parallel(makeHiddenAction(18, true))
                .end()
                .group()
                .parallel(spawnAutoEffect(238))
                .then(buildMoveAction((byte) 2, (short) 1718, 1, 14, 0.0f, 0.8984375f, target))
                .then(buildMoveAction((byte) 2, (short) 1415, 1, 16, 1166.6666f, 0.78125f, target))
                .then(buildMoveAction((byte) 2, (short) 1415, 2, 16, 1416.6666f, 0.78125f, target))
                .then(buildMoveAction((byte) 2, (short) 1415, 1, 16, 1500.0f, 0.78125f, target))
                .then(buildControllerAction(-1, 238, 2, 9, 8, 0.5f)),
                buildControllerCopy(238, 1, 9, 11, 0.5f, 0.0f), 1.8f)
                .then(buildPositionAction(1, 0.25f))
                .then(buildMoveAction((byte) 2, (short) 1423, 2, 16, 0.0f, 0.78125f, target))
                .then(buildMoveAction((byte) 2, (short) 1423, 2, 16, 166.66667f, 0.9921875f, target))
                .then(buildMoveAction((byte) 2, (short) 1423, 2, 16, 333.33334f, 0.9921875f, target))
                .then(buildMoveAction((byte) 2, (short) 1423, 2, 16, 500.0f, 0.9921875f, target))
                .then(buildMoveAction((byte) 2, (short) 1411, 1, 16, 0.0f, 0.78125f, target)),
                buildMoveAction((byte) 2, (short) 1376, 1, 16, 916.6667f, 0.0f, target), 1.92f)
                .then(buildControllerAction(-1, 238, 0, 11, 8, 0.5f))
                .then(buildRefreshAction(16, 1))
                .then(buildMoveAnimation(16, 2, 4, 0.016f, 0.032f, 0.19995117f, 0.0f)),
                buildScaleAnimation(16, 2, 4, 0.016f, 0.032f, 0.100097656f, -0.100097656f))
                .parallel(makeHiddenAction(18, false))
                .then(buildFadeAction(0.4f, 0.0f))
                .then(buildRefreshAction(16, 0))
                .end()
                .group()
                .end();
        pendingSequence.attach(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
