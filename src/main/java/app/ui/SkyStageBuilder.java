/*
 * Builds and starts one animated skill sequence on the scene's timeline. returnSelf1 assembles a
 * chain of position, move, center-effect, controller, refresh, animation and fade steps, merges
 * and joins the partial chains, starts the result, stores it in pendingSequence and registers it
 * with the scene as the pending chain.
 */
package app.ui;

public final class SkyStageBuilder extends SkillEffect {
    public SkyStageBuilder(Unit self) { super(self); }
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = ChainMerger.merge(Chains.join(Chain.create().open()
                .then(buildPositionAction(1, 0.4f))
                .then(buildMoveAction((byte) 2, (short) 1815, 1, 16, 333.33334f, 0.625f, caster))
                .then(buildCenterEffect(1, 0, 320f, 1280f))
                .then(buildCenterEffect(1, 1, 320f, 1280f))
                .then(buildMoveAction((byte) 2, (short) 1376, 1, 16, 1666.6666f, 0.0f, caster))
                .then(buildMoveAction((byte) 2, (short) 1423, 2, 16, 450.0f, 0.9765625f, caster))
                .then(buildMoveAction((byte) 2, (short) 1423, 2, 16, 583.3333f, 0.9765625f, caster))
                .then(buildMoveAction((byte) 2, (short) 1423, 2, 16, 750.0f, 0.9375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1423, 2, 16, 833.3333f, 0.9921875f, caster))
                .also(spawnAutoEffect(485))
                .then(buildControllerAction(-1, 485, 0, 11, 8, 0.5f)),
                buildControllerAction(-1, 485, 1, 11, 8, 0.5f), 0.6f)
                .then(buildRefreshAction(16, 1)),
                buildMoveAnimation(16, 2, 4, 0.016f, 0.048f, 1.0f, 0.0f))
                .then(buildFadeAction(0.4f, 0.0f))
                .then(buildRefreshAction(16, 0))
                .close()
                .open()
                .close())
                .start(scene.timeline);
        // Registered after start, so the scene receives the chain that was just started on its
        // timeline.
        scene.setPendingChain(pendingSequence);
        // Returns this so callers can keep working with the effect.
        return this;
    }
}
