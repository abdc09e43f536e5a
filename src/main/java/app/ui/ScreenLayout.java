/*
 * Builds and starts one animated sequence for the caster: returnSelf1 nests a chain of refresh,
 * move and controller actions inside controller and animation wrappers, binds the result to the
 * root pipeline and submits it.
 */
package app.ui;

public final class ScreenLayout extends SkillEffect {

    public ScreenLayout(Unit caster) {
        super(caster);
    }

    /**
     * Steps run in chain order: refresh 14 with 1 goes first, four moves step through 1421 and
     * then 1420, and the 202 effect is an alternative branch. Refresh 16 with 1 follows, then
     * refresh 16 and 14 with 0 close the chain; the outer wrappers attach after 0.2 and 0.6.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = Chains.withAnimation(
            Sequence.appendController(
                ChainFactory.attachController(
                    Chain.create().begin()
                        .then(buildRefreshAction(14, 1))
                        .then(buildMoveAction((byte)2, (short)1421, 1, 14, 333.33334f, 0.9375f, caster))
                        .then(buildMoveAction((byte)2, (short)1421, 1, 14, 500.0f, 0.9375f, caster))
                        .then(buildMoveAction((byte)2, (short)1420, 2, 16, 500.0f, 0.9375f, caster))
                        .then(buildMoveAction((byte)2, (short)1420, 2, 16, 666.6667f, 0.9375f, caster))
                        .or(spawnAutoEffect(202))
                        .then(buildControllerAction(-1, 202, 0, 11, 8, 0.5f)),
                    buildControllerCopy(202, 1, 9, 11, 0.5f, 240.0f),
                    0.2f
                )
                    .then(buildRefreshAction(16, 1))
                    .then(buildMoveAnimation(16, 2, 2, 0.032f, 0.016f, 0.30004883f, 0.0f)),
                buildControllerCopy(202, 1, 9, 11, 0.5f, 240.0f),
                0.6f
            ),
            buildMoveAnimation(16, 2, 2, 0.032f, 0.016f, 0.30004883f, 0.0f)
        )
            .then(buildRefreshAction(16, 0))
            .then(buildRefreshAction(14, 0))
            .end().begin().end()
        ).bindTo(Pipeline3.root);
        Pipeline3.submit(pendingSequence);
        return this;
    }
}
