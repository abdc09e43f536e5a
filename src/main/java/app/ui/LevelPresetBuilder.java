/*
 * Skill effect that builds one long timed sequence for its caster, stores it in pendingSequence
 * and hands it to the scene.
 */
package app.ui;

public final class LevelPresetBuilder extends SkillEffect {

    public LevelPresetBuilder(Unit caster) {
        super(caster);
    }

    /**
     * The chain is composed with then and or, merged by nested Chains.join calls with tint
     * actions, wrapped by Pipeline2.create and started on scene.timeline. Runs of move actions
     * share an id and a count while their fifth and sixth arguments change, e.g. five with id 1475
     * at 0 to 833.3333; three controller actions differ only in their third argument, 0 to 2; flag
     * actions 0 and 1 are set false mid-chain and true near the end.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = Pipeline2.create(Chains.join(Chains.join(Chains.join(Chain.create().begin()
                .then(buildMoveAction((byte) 2, (short) 1423, 1, 16, 166.66667f, 0.78125f, caster))
                .then(buildPositionAction(1, 0.4f)).or(makeWhiteTintAction(29))
                .or(makeFlagAction(2, true)), applyTint(4, 0, 0.0f, 0.9375f, 0.025f))
                .then(buildTimedAction(4, 24, 0, 1.44f)).or(makeFlagAction(0, false))
                .or(makeFlagAction(1, false)).then(applyTint(3, 0, 0.8125f, 0.0f, 0.025f))
                .then(buildMoveAction((byte) 2, (short) 1475, 1, 16, 0.0f, 0.9375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1475, 1, 16, 333.33334f, 0.9375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1475, 1, 16, 500.0f, 0.46875f, caster))
                .then(buildMoveAction((byte) 2, (short) 1475, 1, 16, 666.6667f, 0.3125f, caster))
                .then(buildMoveAction((byte) 2, (short) 1475, 1, 16, 833.3333f, 0.078125f, caster))
                .then(buildMoveAction((byte) 2, (short) 1420, 2, 16, 166.66667f, 0.859375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1420, 2, 16, 250.0f, 0.859375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1420, 2, 16, 333.33334f, 0.859375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1420, 2, 16, 416.66666f, 0.859375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1420, 2, 16, 500.0f, 0.859375f, caster)).or(spawnAutoEffect(545))
                .then(buildControllerAction(-1, 545, 0, 11, 8, 0.5f))
                .then(buildControllerAction(-1, 545, 1, 11, 8, 0.5f))
                .then(buildControllerAction(-1, 545, 2, 11, 8, 0.5f))
                .then(buildRefreshAction(16, 1)).then(buildMoveAnimation(16, 2, 16, 0.016f, 0.016f, 0.19995117f, 0.0f)),
                buildScaleAnimation(16, 2, 4, 0.016f, 0.032f, -0.19995117f, 0.19995117f)), applyTint(3, 0, 0.0f, 0.9375f, 0.025f))
                .or(makeFlagAction(0, true)).or(makeFlagAction(1, true)).then(buildRefreshAction(16, 0)).then(buildFadeAction(0.4f, 0.0f)),
                applyTint(2, 0, 0.9375f, 0.0f, 0.025f))).start(scene.timeline);
        // The scene gets the same chain that was just started, so it can be tracked while it runs.
        scene.setPendingChain(pendingSequence);
        // Returning this lets the caller chain on the effect itself.
        return this;
    }
}
