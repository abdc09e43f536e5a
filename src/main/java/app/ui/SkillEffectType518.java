/*
 * Hides 18 and spawns effect 683 at the start. It then runs the caster moves, 1489 and 1445 each
 * at 0, 666.67 and 1333.33, and 1376 at 2333.33, followed by two center effects and controller
 * actions on 683. It ends by fading, setting refresh 16 back to 0 and unhiding 18. The chain is
 * attached to Pipeline3.defaultLayer and registered with Pipeline3, not with the scene.
 */
package app.ui;

/**
 * Builds and registers the spiral effect sequence.
 */
public final class SkillEffectType518 extends SkillEffect {

    public SkillEffectType518(final Unit caster) {
        super(caster);
    }

    /**
     * Controller actions on 683 nest in this order: 7, then 1 at 0.6 through ChainFactory.create,
     * then 8, then 2 at 1.2 through Sequence.blend, then 6, and last 0 through Chains.create. Each
     * one passes 0.0 as its last argument. pendingSequence holds the result after build, start and
     * build.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = Chains.create(Sequence.blend(ChainFactory.create(Chain.create().start()
                    .with(super.makeHiddenAction(18, true)).with(super.spawnAutoEffect(683))
                    .then(super.buildPositionAction(1, 0.25f))
                    .then(super.buildMoveAction((byte)2, (short)1489, 1, 16, 0.0f, 0.9921875f, caster))
                    .then(super.buildMoveAction((byte)2, (short)1489, 1, 16, 666.6667f, 0.9921875f, caster))
                    .then(super.buildMoveAction((byte)2, (short)1489, 1, 16, 1333.3334f, 0.9921875f, caster))
                    .then(super.buildMoveAction((byte)2, (short)1445, 2, 16, 0.0f, 0.9921875f, caster))
                    .then(super.buildMoveAction((byte)2, (short)1445, 2, 16, 666.6667f, 0.9921875f, caster))
                    .then(super.buildMoveAction((byte)2, (short)1445, 2, 16, 1333.3334f, 0.9921875f, caster))
                    .then(super.buildMoveAction((byte)2, (short)1376, 2, 16, 2333.3333f, 0.0f, caster))
                    .then(super.buildCenterEffect(2, 0, 1280.0f, 960.0f))
                    .then(super.buildCenterEffect(2, 1, 1120.0f, 1120.0f))
                    .then(super.buildControllerAction(-1, 683, 7, 11, 8, 0.0f)),
                        super.buildControllerAction(-1, 683, 1, 11, 8, 0.0f), 0.6f)
                    .then(super.buildRefreshAction(16, 1))
                    .then(super.buildScaleAnimation(16, 2, 10, 0.016f, 0.032f, 0.30004883f, -0.100097656f))
                    .then(super.buildControllerAction(-1, 683, 8, 11, 8, 0.0f)),
                super.buildControllerAction(-1, 683, 2, 11, 8, 0.0f), 1.2f)
                    .then(super.buildControllerAction(-1, 683, 6, 11, 8, 0.0f)),
                super.buildControllerAction(-1, 683, 0, 11, 8, 0.0f)
        ).then(super.buildFadeAction(0.4f, 0.0f)).then(super.buildRefreshAction(16, 0))
         .with(super.makeHiddenAction(18, false)).build().start().build()).attachTo(Pipeline3.defaultLayer);
        // pendingSequence was attached to defaultLayer inside the expression above, so it reaches
        // register with its layer already set.
        Pipeline3.register(pendingSequence);
        return this;
    }
}
