/*
 * Builds two alternative animation sequences for a unit's skill. Each method stores its chain in
 * the inherited pendingSequence field, attaches it to the scene timeline, registers it as the
 * scene's pending chain and returns this, so calling either one replaces whatever sequence the
 * other stored. returnSelf2 plays repeated move actions against target interleaved with center
 * effects, then a spawned effect stepped through controller actions; returnSelf1 adds hidden, tint
 * and flag toggles around a similar move-and-effect sequence.
 */
package app.ui;

public final class TerrainStageBuilder extends SkillEffect {
    public TerrainStageBuilder(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf2() {
        // The chain is built inside out: DelayedAppend.append wraps the innermost builder with a
        // controller action and the value 0.4, then two OffsetAppend.append calls wrap that
        // result, the first with a move animation and 0.8, the outer one with another controller
        // action and 1.8. Each wrapper's extra arguments follow the inner chain's closing
        // parenthesis, and the .then calls after each wrapper continue on the chain it returned.
        // The controller actions share the id passed to spawnAutoEffect in the first group.
        pendingSequence = OffsetAppend.append(OffsetAppend.append(DelayedAppend.append(Chain.create()
                .group()
                .then(buildMoveAction((byte) 2, (short) 1475, 1, 16, 83.333336f, 0.9921875f, target))
                .then(buildMoveAction((byte) 2, (short) 1416, 1, 14, 1083.3334f, 0.9921875f, target))
                .then(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1666.6666f, 0.0f, target))
                .then(buildCenterEffect(1, 1, 1280.0f, 304.0f))
                .then(buildMoveAction((byte) 2, (short) 1416, 1, 14, 1750.0f, 0.9921875f, target))
                .then(buildMoveAction((byte) 2, (short) 1376, 1, 14, 2416.6667f, 0.0f, target))
                .then(buildCenterEffect(1, 1, 1920.0f, 384.0f))
                .then(buildMoveAction((byte) 2, (short) 1416, 1, 14, 2416.6667f, 0.9921875f, target))
                .then(buildMoveAction((byte) 2, (short) 1376, 1, 14, 3250.0f, 0.0f, target))
                .then(buildCenterEffect(1, 1, 2560.0f, 560.0f))
                .then(buildPositionAction(1, 0.4f))
                .then(buildRefreshAction(16, 1))
                .parallel(spawnAutoEffect(260))
                .end()
                .group()
                .then(buildRefreshAction(16, 0))
                .then(buildControllerAction(-1, 260, 1, 9, 8, 0.5f))
                .then(buildControllerAction(-1, 260, 2, 9, 8, 0.25f))
                .then(buildControllerAction(-1, 260, 3, 9, 8, 0.25f)),
                buildControllerAction(-1, 260, 4, 9, 8, 0.0f), 0.4f)
                .then(buildControllerAction(-1, 260, 4, 9, 8, 0.0f)),
                buildMoveAnimation(14, 2, 1, 0.016f, 0.256f, 0.0f, -6.0f), 0.8f)
                .then(buildDecalAlpha(14, 4)),
                buildControllerAction(-1, 260, 4, 9, 8, 0.0f), 1.8f)
                .then(buildFadeAction(0.4f, 0.0f))
                .end()
                .end()
                .end()
                .group()
                .end();
        // Same attach-then-register order as returnSelf1, so whichever method ran last owns the
        // scene's pending chain.
        pendingSequence.attach(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Wrappers nest from the outside in as DelayedAppend, Merge.join, Sequence.blend,
        // DelayedAppend, Merge.join around Chain.create. Reading closing parentheses: the
        // innermost Merge.join adds applyTint, the inner DelayedAppend adds a controller action
        // with 0.2, Sequence.blend adds a move animation, the outer Merge.join adds another
        // controller action, and the outer DelayedAppend adds a move animation with 0.02. Flag 2
        // is set true while flags 0 and 1 are set false, and the tint rises from 0.0 to 0.8125 and
        // falls back before the moves start.
        pendingSequence = DelayedAppend.append(Merge.join(Sequence.blend(DelayedAppend.append(Merge.join(Chain.create()
                .group()
                .parallel(makeHiddenAction(18, true))
                .then(buildPositionAction(1, 0.4f))
                .end()
                .group()
                .parallel(makeWhiteTintAction(39))
                .parallel(makeFlagAction(2, true)),
                applyTint(4, 0, 0.0f, 0.8125f, 0.05f))
                .parallel(makeFlagAction(0, false))
                .parallel(makeFlagAction(1, false))
                .then(applyTint(3, 0, 0.8125f, 0.0f, 0.05f))
                .then(buildTimedAction(4, 0, -1, 3.84f))
                .then(buildMoveAction((byte) 2, (short) 1536, 1, 16, 0.0f, 0.9375f, target))
                .then(buildMoveAction((byte) 2, (short) 1535, 2, 16, 833.3333f, 0.9375f, target))
                .then(buildMoveAction((byte) 2, (short) 1630, 1, 16, 1666.6666f, 0.9375f, target))
                .parallel(spawnAutoEffect(640))
                .then(buildControllerAction(-1, 640, 1, 11, 8, 0.07501221f))
                .then(buildControllerAction(-1, 640, 2, 11, 8, 0.049987793f))
                .then(buildControllerAction(-1, 640, 0, 11, 8, 0.049987793f)),
                buildControllerAction(-1, 640, 4, 11, 8, 0.049987793f), 0.2f),
                buildMoveAnimation(16, 2, 1, 0.0f, 0.032f, 0.0f, -0.30004883f))
                .then(buildMoveAnimation(16, 2, 1, 0.0f, 0.16f, 0.0f, -1.0f)),
                buildControllerAction(-1, 640, 3, 11, 8, 0.25f)),
                buildMoveAnimation(16, 2, 1, 0.0f, 0.96f, 0.0f, -12.0f), 0.02f)
                .then(buildDecalAlpha(16, 3))
                .end()
                .end()
                .end()
                .group()
                .then(applyTint(4, 0, 0.0f, 0.9375f, 0.05f))
                .end();
        // Attached and registered exactly as in returnSelf2; the last group reapplies a tint from
        // 0.0 to 0.9375.
        pendingSequence.attach(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
