/*
 * Builds the skill's animation as one chained sequence: a setup segment, then a main segment of
 * timed caster moves, an auto effect with four controllers and paired scale and move animations,
 * and closing refresh and fade steps. The chain is stored in pendingSequence and bound before it
 * is submitted.
 */
package app.ui;

public final class FogPanel extends SkillEffect {
    public FogPanel(Unit source) {
        super(source);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Moves alternate ids 1422 and 1471 at offsets 0, 500, 1000 and 1416.6666. combineChains
        // receives everything up to the scale animation plus a move animation, and the refresh and
        // fade are appended to its result.
        pendingSequence =
        ChainCombiner.combineChains(Chain.create()
            .begin()
            .add(buildRefreshAction(16, 1))
            .add(buildPositionAction(1, 0.4f))
            .end()
            .begin()
            .add(buildMoveAction((byte)2, (short) 1422, 1, 16, 0.0f, 0.9375f, caster))
            .add(buildMoveAction((byte)2, (short) 1471, 2, 16, 0.0f, 0.625f, caster))
            .add(buildMoveAction((byte)2, (short) 1422, 1, 16, 500.0f, 0.9375f, caster))
            .add(buildMoveAction((byte)2, (short) 1471, 2, 16, 500.0f, 0.625f, caster))
            .add(buildMoveAction((byte)2, (short) 1422, 1, 16, 1000.0f, 0.9375f, caster))
            .add(buildMoveAction((byte)2, (short) 1471, 2, 16, 1000.0f, 0.625f, caster))
            .add(buildMoveAction((byte)2, (short) 1422, 1, 16, 1416.6666f, 0.9375f, caster))
            .add(buildMoveAction((byte)2, (short) 1471, 2, 16, 1416.6666f, 0.625f, caster))
            .attach(spawnAutoEffect(532))
            .add(buildControllerAction(-1, 532, 0, 11, 8, 0.7999878f))
            .add(buildControllerAction(-1, 532, 1, 11, 8, 0.7999878f))
            .add(buildControllerAction(-1, 532, 2, 11, 8, 0.7999878f))
            .add(buildControllerAction(-1, 532, 3, 11, 8, 0.7999878f))
            .add(buildScaleAnimation(16, 2, 4, 0.032f, 0.064f, -0.30004883f, 0.30004883f)),
            buildMoveAnimation(16, 2, 4, 0.032f, 0.064f, 0.30004883f, 0.0f))
            .add(buildRefreshAction(16, 0))
            .add(buildFadeAction(0.4f, 0.0f))
            .end()
            .begin()
            .end();
        pendingSequence.bind(Pipeline3.defaultLayer);
        Pipeline3.submit(pendingSequence);
        return this;
    }
}
