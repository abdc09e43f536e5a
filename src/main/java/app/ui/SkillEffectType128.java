/*
 * Builds the caster's skill animation through nested calls and gives it to the scene. The inner
 * chain runs the position action, three moves, refresh 14 set to 1, and effect 293 with three
 * controller actions. ChainFactory.build takes that chain, a fourth controller action and 0.4.
 * Refresh 16 then goes to 1, and Chains.create takes the move animation. Both refreshes go back to
 * 0, and Pipeline2.combine takes the fade.
 */
package app.ui;

public final class SkillEffectType128 extends SkillEffect {
    public SkillEffectType128(final Unit caster) {
        super(caster);
    }

    @Override
    public SkillEffect returnSelf1() {
        (pendingSequence = Pipeline2.combine(Chains.create(ChainFactory.build(
                Chain.create().withDefaults()
                .then(buildPositionAction(1, 0.4f))
                .then(buildMoveAction((byte) 2, (short) 1421, 1, 16, 166.66667f, 0.859375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1575, 2, 16, 500.0f, 0.859375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1693, 1, 16, 500.0f, 0.9375f, caster))
                .then(buildRefreshAction(14, 1))
                .or(spawnAutoEffect(293))
                .then(buildControllerAction(-1, 293, 1, 11, 8, 0.5f))
                .then(buildControllerAction(-1, 293, 0, 11, 8, 0.5f))
                .then(buildControllerAction(-1, 293, 2, 11, 8, 0.25f)),
                buildControllerAction(-1, 293, 3, 11, 8, 0.25f), 0.4f)
                .then(buildRefreshAction(16, 1)),
                buildMoveAnimation(16, 2, 3, 0.032f, 0.016f, 0.5f, 0.0f))
                .then(buildRefreshAction(14, 0))
                .then(buildRefreshAction(16, 0)),
                buildFadeAction(0.4f, 0.0f)))
                .start(scene.timeline);

        // pendingSequence was assigned inside the parenthesized expression above, before start ran
        // on the timeline.
        scene.setPendingChain(pendingSequence);

        return this;
    }

}
