/*
 * Builds and starts a move, controller and scale animation chain for the host's skill effect, then
 * registers it with the scene as its pending chain.
 */
package app.ui;

public final class HallLayerTwo extends SkillEffect {
    public HallLayerTwo(Unit host) {
        super(host);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The sequence runs the moves, an auto effect 333 with controller actions, a scale and
        // refresh 14 set to 1. Chains.wrap then combines it with one more controller action on
        // 333, and a final block resets refresh 14 to 0.
        Chain sequence = Chains.wrap(
                ChainFactory.attach(Chain.createSequence()
                    .beginParallel()
                    .add(buildMoveAction((byte) 2, (short) 1560, 0, 16, 0.0f, 0.9375f, caster))
                    .addTween(spawnAutoEffect(333)),
                    buildControllerAction(-1, 333, 1, 11, 8, 0.5f), 0.04f)
                    .add(buildMoveAction((byte) 2, (short) 1420, 1, 16, 0.0f, 0.9375f, caster))
                    .add(buildMoveAction((byte) 2, (short) 1475, 2, 16, 0.0f, 0.78125f, caster))
                    .add(buildScaleAnimation(16, 2, 1, 0.032f, 0.032f, -0.30004883f, 0.30004883f))
                    .add(buildRefreshAction(14, 1))
                    .add(buildControllerAction(-1, 333, 0, 11, 8, 0.5f)),
                buildControllerAction(-1, 333, 1, 11, 8, 0.5f))
                    .add(buildRefreshAction(14, 0))
                    .end()
                    .beginParallel()
                    .end();
        // The same order as HallLayerOne: store the chain, start it on the scene timeline, then
        // give the scene that same chain.
        pendingSequence = sequence;
        sequence.start(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
