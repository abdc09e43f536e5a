/*
 * Builds the effect's action chain in one expression. Unlike the effects around it, which use
 * scene.timeline and setPendingChain, this one plays the chain on Pipeline3.MAIN and registers it
 * with Pipeline3.
 */
package app.ui;

public final class SkillEffectType386 extends SkillEffect {

    public SkillEffectType386(Unit de) { super(de); }

    @Override public final SkillEffect returnSelf1() {
        // Id 561 goes to spawnAutoEffect and to three controller actions, with 0, 1 and 2 as their
        // third argument. The third of these is passed to ChainFactory.wrap together with 0.4f
        // instead of being added.
        this.pendingSequence = Factory3.create(
            ChainFactory.wrap(
                Chain.create().beginParallel()
                .add(buildPositionAction(1, 0.4f))
                .add(buildMoveAction((byte) 2, (short) 1435, 1, 14, 0, 0.8984375f, caster))
                .add(buildMoveAction((byte) 2, (short) 1420, 1, 14, 500, 0.9375f, caster))
            .with(spawnAutoEffect(561))
                .add(buildControllerAction(-1, 561, 0, 11, 8, 0.5f))
                .add(buildControllerAction(-1, 561, 1, 11, 8, 0.5f)),
            buildControllerAction(-1, 561, 2, 11, 8, 0.5f), 0.4f)
            .add(buildRefreshAction(16, 1)),
            buildScaleAnimation(16, 2, 1, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
            .add(buildRefreshAction(16, 0)).build()
        .start().add(buildFadeAction(0.4f, 0.0f)).build()
        .start().build();
        // pendingSequence is assigned just above, so both calls receive the newly built chain.
        this.pendingSequence.play(Pipeline3.MAIN);
        Pipeline3.register(pendingSequence);

        return this;
    }
}
