/*
 * Skill effect that builds one animation chain, stores it in pendingSequence, binds it to
 * Pipeline3.root and enqueues it; returnSelf1 returns the effect itself. The chain runs in three
 * timed sections. The first applies a tint, positions the caster, moves it, centres an effect,
 * then spawns effects 605 and 606 and steps their controllers. The second comes after a 2.82 delay
 * with more caster moves and a refresh. The last comes after a 3.52 delay, reverses the opening
 * tint, fades out and restores visibility.
 */
package app.ui;

public final class LayoutSceneOne extends SkillEffect {

    public LayoutSceneOne(Unit unit) {
        super(unit);
    }

    /**
     * Parallel branches are merged alongside sequential steps with a duration (2.5 and 2.92); the
     * closing tint swaps the opening values 0 and 0.8125, which reverses it. The loops repeat the
     * sections that precede them.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = Chains.create(Sequence.wrap(ChainFactory.merge(Chain.create()
                .begin()
                .then(applyTint(4, 0, 0f, 0.8125f, 0.075f))
                .parallel(makeHiddenAction(18, true))
                .then(buildPositionAction(0, 0.4f))

                .then(buildMoveAction((byte)2, (short)1487, 1, 14, 500f, 0.859375f, caster))
                .then(buildCenterEffect(1,1,1600f,480f))
                .then(buildMoveAction((byte)2, (short)1437, 2, 14, 2166.6667f, 0.9921875f, caster))

                .parallel(spawnAutoEffect(605))
                .parallel(spawnAutoEffect(606))
                .then(buildControllerAction(-1,605,0,9,8,0.5f))
                .then(buildControllerAction(-1,605,1,9,8,0.5f))
                .then(buildControllerAction(-1,605,2,9,8,0.5f))
                .then(buildControllerAction(-1,605,3,9,8,0.5f))
                .then(buildControllerAction(-1,605,4,9,8,0.5f))
                .then(buildControllerAction(-1,606,3,9,8,0.5f))
                , buildControllerAction(-1,606,2,9,8,0.5f)

                ,2.5f)
                .then(buildControllerCopy(606, 0, 9, 11, 0.5f, 192f))
                .then(buildPositionAction(1, 0.4f))
                .end()
                .end()
                .loop()

                .delay(2.82f)
                .begin()
                .then(buildMoveAction((byte)2, (short)1483, 2, 16, 0f, 0.703125f, caster))
                .then(buildMoveAction((byte)2, (short)1475, 1, 16, 0f, 0.9375f, caster))
                , buildControllerAction(-1,606,1,11,8,0.5f)
                ,2.92f)
                .then(buildControllerAction(-1,606,1,11,8,0.5f))
                .then(buildRefreshAction(16, 1))
                .end()
                .end()
                .loop()


                .delay(3.52f)
                .begin()
                .then(buildScaleAnimation(16, 2, 8, 0f, 0.032f, -0.19995117f, 0.19995117f))
                , buildMoveAnimation(16, 2, 10, 0f, 0.032f, 0.19995117f, 0f))
                .then(applyTint(4, 0, 0.8125f, 0f, 0.075f))

                .then(buildFadeAction(0.4f, 0f))
                .parallel(makeHiddenAction(14, false))
                .then(buildRefreshAction(18,0))
                .end()


                .begin()
                .end()).bind(Pipeline3.root);

        // The same chain object stored in pendingSequence is the one queued here, so the effect
        // can still reach it later.
        Pipeline3.enqueue(pendingSequence);
        return this;
    }
}
