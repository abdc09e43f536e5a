/*
 * Builds the caster's animation chain, stores it in pendingSequence, attaches it to the scene's
 * timeline and registers it with the scene. Four moves of sprite 1525 alternate between indices 1
 * and 2 at offsets 0, 166.67, 333.33 and 500, steps of 166.67 each. Auto effect 353 then runs
 * controller indices 0 to 2, and combineChains pairs all this with a scale animation on 14 before
 * the fade.
 */
package app.ui;

public final class SkillEffectType187 extends SkillEffect {
    public SkillEffectType187(Unit actor) {
        super(actor);
    }

    /**
     * The parenthesised assignment stores the chain and yields it in one expression, so attach and
     * setPendingChain act on the same object.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = ChainCombiner.combineChains(
                Chain.create().beginGroup()
                        .add(buildPositionAction(0, 0.4f))
                        .endGroup()
                        .beginGroup()

                        .add(buildMoveAction((byte) 2, (short) 1525, 1, 14, 0, 0.8984375f, caster))
                        .add(buildMoveAction((byte) 2, (short) 1525, 2, 14, 166.66667f, 0.8984375f, caster))
                        .add(buildMoveAction((byte) 2, (short) 1525, 1, 14, 333.33334f, 0.8984375f, caster))
                        .add(buildMoveAction((byte) 2, (short) 1525, 2, 14, 500, 0.8984375f, caster))
                        .withEffect(spawnAutoEffect(353))
                        .add(buildControllerAction(-1, 353, 0, 9, 8, 0.5f))
                        .add(buildControllerAction(-1, 353, 1, 9, 8, 0.5f))
                        .add(buildControllerAction(-1, 353, 2, 9, 8, 0.5f))

                        .add(buildRefreshAction(14, 1))

                , buildScaleAnimation(14, 2, 3, 0.016f, 0.048f, 0.1999511719f, -0.1999511719f)
        )
                .add(buildFadeAction(0.4f, 0.0f))
                .add(buildRefreshAction(14, 0))
                .endGroup()
                .beginGroup()
                .endGroup()

        ).attach(scene.timeline);
        // The chain is kept in pendingSequence and then played on the scene.
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
