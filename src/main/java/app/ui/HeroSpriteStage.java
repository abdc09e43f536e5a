/*
 * Skill effect that, when returnSelf1 runs, builds one animation chain from the SkillEffect helper
 * actions and queues it on the scene.
 */
package app.ui;

public final class HeroSpriteStage extends SkillEffect {
    public HeroSpriteStage(Unit actor) {
        super(actor);
    }

    /**
     * Builds the chain with nested builders. A group scaled by 0.6 holds three move actions, an
     * effect made by spawnAutoEffect(201) and its controller actions, and is combined through an
     * overlay. A 0.4 pause follows, then a group that starts with buildRefreshAction(16, 1). The
     * calls buildRefreshAction(16, 0) and (14, 0) come last and pair with the earlier calls that
     * pass 1. The whole is combined with a fade of 0.25 (250 over 1000).
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = Pipeline2.combine(
                Chains.withAnimation(
                        ChainFactory.overlay(CdFactory.createScaled(0.6f)
                                .add(buildRefreshAction(14, 1))
                                .add(buildMoveAction((byte) 2, (short) 1421, 1, 16, 333.33334f,
                                        0.9375f, caster))
                                .add(buildMoveAction((byte) 2, (short) 1420, 1, 16, 500,
                                        0.9375f, caster))
                                .add(buildMoveAction((byte) 2, (short) 1454, 2, 16, 666.6667f,
                                        0.9375f, caster))
                                .add(buildMoveAnimation(14, 2, 1, 0.016f, 0.048f, 1.0f, 0.0f))
                                .withEffect(spawnAutoEffect(201))
                                .add(buildControllerAction(-1, 201, 0, 11, 8, 0.5f))
                                .add(buildControllerAction(-1, 201, 1, 11, 8, 0.5f))
                                , buildControllerCopy(201, 2, 9, 11, 0.5f, 240)
                                , 0.2f).add(buildPositionAction(1, 0.4f))
                                .endGroup().endGroup().join()
                                .pause(0.4f)
                                .beginGroup()
                                .add(buildRefreshAction(16, 1))
                                , buildMoveAnimation(16, 2, 2, 0.032f, 0.016f, 0.300048828125f, 0.0f)
                        )
                                .add(buildRefreshAction(16, 0))
                                .add(buildRefreshAction(14, 0))
                        , buildFadeAction(250.0f / 1000.0f, 0.0f)
                )).attach(scene.timeline);
        // The chain is attached to scene.timeline before it is handed over as the pending chain,
        // and the same object stays in pendingSequence.
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
