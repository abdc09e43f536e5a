/*
 * Builds the explosion skill's animation chain. A position step is followed by a parallel block of
 * three move actions, a spawned effect with three controller actions and a refresh, then a short
 * delay. Last come a scale animation with a refresh reset and a fade. The chain is attached to the
 * scene timeline and set as its pending chain.
 */
package app.ui;

public final class ExplosionEffect extends SkillEffect {

    public ExplosionEffect(Unit u) {
        super(u);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // combine joins the builder, up to its third beginParallel, with the scale animation; the
        // following add calls extend that combined chain.
        pendingSequence = Chains.combine(Chain
                .create()
                .beginParallel()
                .add(buildPositionAction(1, 0.4f))
                .end()
                .beginParallel()
                .add(buildMoveAction((byte) 2, (short) 1511, 1, 16, 166.66667f, 0.9375f, caster))
                .add(buildMoveAction((byte) 2, (short) 1407, 2, 16, 166.66667f, 0.8984375f, caster))
                .add(buildMoveAction((byte) 2, (short) 1376, 2, 16, 1083.3334f, 0.0f, caster))
                .with(spawnAutoEffect(536))
                .add(buildControllerAction(-1, 536, 0, 11, 8, 0.5f))
                .add(buildControllerAction(-1, 536, 1, 11, 8, 0.25f))
                .add(buildControllerAction(-1, 536, 2, 11, 8, 0.25f))
                .add(buildRefreshAction(16, 1))
                .end()
                .delay(0.2f)
                .beginParallel(),
                buildScaleAnimation(16, 2, 4, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
                .add(buildRefreshAction(16, 0))
                .add(buildFadeAction(0.4f, 0))
                .end().beginParallel().end();
        pendingSequence.attachTo(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
