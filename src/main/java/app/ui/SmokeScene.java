/*
 * Builds a smoke skill animation chain, binds it to the scene timeline and sets it as the scene's
 * pending chain.
 */
package app.ui;

public final class SmokeScene extends SkillEffect {

    public SmokeScene(Unit caster) { super(caster); }

    /**
     * A barrier-led chain of a position step, move actions for indices 1 and 2, center effects for
     * 1 and 2 and refresh(14, 1) is combined with a move animation, then followed by refresh(14,
     * 0), a 0.6f delay and a closing barrier group.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = ChainCombiner.combineChains(
                Chain.create()
                      .barrier()
                      .then(buildPositionAction(0, 0.6f))
                      .then(buildMoveAction((byte) 2, (short)1417, 1, 16, 0, 0.9375f, caster))
                      .then(buildMoveAction((byte) 2, (short)1418, 2, 16, 0, 0.859375f, caster))
                      .then(buildMoveAction((byte) 2, (short)1376, 1, 16, 1833.3334f, 0, caster))
                      .then(buildMoveAction((byte) 2, (short)1376, 2, 16, 1833.3334f, 0, caster))
                      .then(buildCenterEffect(1, 1, 960f, 800f))
                      .then(buildCenterEffect(2, 1, 960f, 800f))
                      .then(buildRefreshAction(14, 1)),
                buildMoveAnimation(16, 2, 12, 0.032f, 0.016f, 0.30004883f, 0.30004883f))
                .then(buildRefreshAction(14, 0))
                .delay(0.6f)
                .end()
                .barrier()
                .end()
        ).bindTo(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
