/*
 * Defines a skill effect that combines a position group with a group of caster moves and effect
 * 380 controller steps. The chain is attached to Pipeline3.defaultLayer and registered through
 * Pipeline3 instead of the scene timeline.
 */
package app.ui;

/**
 * Builds and registers the chain attack effect sequence.
 */
public final class SkillEffectType214 extends SkillEffect {

    public SkillEffectType214(final Unit caster) {
        super(caster);
    }

    /**
     * Controller step 0 is combined with controller step 1 before the fade. Move 1462 starts at
     * offset 166.66667.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = ChainCombiner.combineChains(Chain.create().start().then(super.buildPositionAction(0, 0.4f)).build().start()
                                         .then(super.buildMoveAction((byte)2, (short)1478, 1, 14, 0.0f, 0.8984375f, caster))
                                         .then(super.buildMoveAction((byte)2, (short)1462, 2, 14, 166.66667f, 0.9375f, caster)).with(super.spawnAutoEffect(380))
                                         .then(super.buildControllerAction(-1, 380, 0, 9, 8, 0.5f)),
                                         super.buildControllerAction(-1, 380, 1, 9, 11, 0.5f))
                                         .then(super.buildFadeAction(0.4f, 0.0f)).build().start().build()
        ).attachTo(Pipeline3.defaultLayer);
        // This method does not call scene.setPendingChain. The chain is reachable through
        // Pipeline3 and the pendingSequence field.
        Pipeline3.register(pendingSequence);
        return this;
    }
}
