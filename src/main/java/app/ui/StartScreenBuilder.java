/*
 * Assembles one nested chain of timed effects and stores it as the pending sequence. The chain is
 * built from a scaled start, two auto effects, controller and move actions, and a closing fade. It
 * is then attached to the pipeline's default target and queued, and the effect returns itself.
 */
package app.ui;

/**
 * Skill effect that builds its action sequence and queues it.
 */
public final class StartScreenBuilder extends SkillEffect {

    public StartScreenBuilder(Unit caster) {
        super(caster);
    }

    @Override
    public SkillEffect returnSelf1() {
        Chain actions;
        // Both locals name the same chain. The 0.2F and 1.4F values passed to combineChains are
        // kept as given.
        Chain actions2 = actions = Chains.sequence(ChainCombiner.combineChains(ChainFactory.chain(CdFactory.createScaled(0.4F)
                                .with(spawnAutoEffect(278))
                                .with(spawnAutoEffect(279))
                                .append(buildControllerAction(-1, 278, 1, 9, 8, 0.375F))
                                .append(buildControllerAction(-1, 278, 0, 9, 8, 0.5F)),
                        buildMoveAction((byte) 2, (short) 1472, 1, 14, 0.0F, 0.9921875F, caster), 0.2F)
                        .append(buildControllerAction(-1, 279, 0, 9, 8, 0.5F))
                        .append(buildMoveAction((byte) 2, (short) 1470, 1, 14, 833.3333F, 0.8984375F, caster)),
                buildMoveAction((byte) 2, (short) 1471, 2, 14, 1166.6666F, 0.703125F, caster), 1.4F),
                buildControllerAction(-1, 278, 2, 9, 8, 0.5F))
                .append(buildFadeAction(0.4F, 0.0F)).finish().toChain().finish();
        // The sequence is stored before it is attached and queued, so pendingSequence is set by
        // the time the pipeline holds it.
        pendingSequence = actions;
        actions2.attachTo(Pipeline3.defaultTarget);
        Pipeline3.enqueue(pendingSequence);
        return this;
    }
}
