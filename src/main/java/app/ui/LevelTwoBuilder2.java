/*
 * Builds one animation sequence for a unit's skill and hands it to the scene. returnSelf1
 * assembles a grouped chain, stores it in the inherited pendingSequence field, attaches it to the
 * scene timeline, registers it as the scene's pending chain and returns itself so callers can
 * chain further calls.
 */
package app.ui;

public final class LevelTwoBuilder2 extends SkillEffect {
    public LevelTwoBuilder2(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // DelayedAppend.append wraps the inner builder, whose closing parenthesis is followed by
        // one more controller action and the value 0.48; the .then calls after it continue on the
        // wrapped chain. Every controller action passes the same id given to spawnAutoEffect in
        // parallel just before them, so they are tied to that spawned effect.
        pendingSequence = DelayedAppend.append(Chain.create()
                .group()
                .then(buildPositionAction(1, 0.4f))
                .end()
                .group()
                .then(buildMoveAction((byte) 2, (short) 1448, 1, 16, 166.66667f, 0.9921875f, target))
                .then(buildMoveAction((byte) 2, (short) 1424, 2, 16, 583.3333f, 0.9921875f, target))
                .then(buildMoveAction((byte) 2, (short) 1753, 0, 16, 583.3333f, 0.625f, target))
                .then(buildMoveAction((byte) 2, (short) 1944, 1, 16, 583.3333f, 0.9921875f, target))
                .then(buildCenterEffect(1, 1, 800.0f, 1120.0f))
                .then(buildMoveAction((byte) 2, (short) 1376, 1, 16, 2000.0f, 0.0f, target))
                .parallel(spawnAutoEffect(701))
                .then(buildControllerAction(-1, 701, 1, 11, 8, 0.25f))
                .then(buildControllerAction(-1, 701, 2, 11, 8, 0.5f))
                .then(buildControllerAction(-1, 701, 3, 11, 8, 0.3250122f))
                .then(buildControllerAction(-1, 701, 4, 11, 8, 0.5f)),
                buildControllerAction(-1, 701, 5, 11, 8, 0.25f), 0.48f)
                .then(buildScaleAnimation(16, 1, 0, 0.0f, 0.064f, 1.3999023f, 0.39990234f))
                .then(buildRefreshAction(16, 1))
                .end()
                .end()
                .end()
                .group()
                .then(buildRefreshAction(16, 0))
                .then(buildScaleAnimation(16, 1, 0, 0.0f, 0.096f, 1.0f, 1.0f))
                .then(buildFadeAction(0.4f, 0.0f))
                .end()
                .group()
                .end();
        // Attach happens first and registration second; both read the pendingSequence assigned
        // just above, so a later call replaces the stored chain.
        pendingSequence.attach(scene.timeline);
        scene.setPendingChain(pendingSequence);

        return this;
    }
}
