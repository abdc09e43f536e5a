/*
 * Builds and starts a caster skill animation around effect 443. A base chain does positioning,
 * runs three moves and spawns the effect. Controller steps on that effect at indices 0 to 3 are
 * layered onto it.
 */
package app.ui;

public final class ForestLayout extends SkillEffect {
    public ForestLayout(Unit animationsController) {
        super(animationsController);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The base segment spawns effect 443 and queues its index 2 step after the three caster
        // moves.
        Chain baseChain =
                Chain.create()
                        .begin()
                        .add(buildPositionAction(0, 0.4f))
                        .end()
                        .begin()
                        .add(buildMoveAction((byte) 2, (short)1472, 1, 14, 333.33334f, 0.9921875f, caster))
                        .add(buildMoveAction((byte) 2, (short)1433, 2, 14, 1166.6666f, 0.9921875f, caster))
                        .add(buildMoveAction((byte) 2, (short)1473, 1, 14, 1166.6666f, 0.546875f, caster))
                        .attach(spawnAutoEffect(443))
                    .add(buildControllerAction(-1, 443, 2, 9, 8, 0.375f));

        // The nesting sets the timing. Index 0 is overlaid on the base at 0.32, that result is
        // wrapped with index 1 at 1.12, and index 3 is joined after it, followed by the fade-out.
        pendingSequence = Chains.join(EffectWrapper.wrap(
                        ChainFactory.overlay(
                                baseChain,
                                buildControllerAction(-1, 443, 0, 9, 8, 0.5f),
                            0.32f
                        ),
                        buildControllerAction(-1, 443, 1, 9, 8, 0.5f),
                    1.12f
                ),
                buildControllerAction(-1, 443, 3, 9, 8, 0.5f)
                )
                .add(buildFadeAction(0.4f, 0f))
                .end()
                .begin()
                .end();

        // Started on the scene timeline, then registered as the scene's pending chain.
        pendingSequence.start(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
