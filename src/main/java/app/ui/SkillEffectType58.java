/*
 * Builds the caster's skill sequence in returnSelf1 and stores it in the inherited
 * pendingSequence, then attaches it to Pipeline3.root and registers it with Pipeline3. Along the
 * way it tints from 0 to 0.75, plays five move actions and auto effect 219 with three controller
 * actions, adds a move animation, tints back from 0.75 to 0 and ends with a fade.
 */
package app.ui;

public final class SkillEffectType58 extends SkillEffect {
    public SkillEffectType58(final Unit caster) {
        super(caster);
    }

    /**
     * The tint and refresh calls come in pairs: applyTint 0 to 0.75 near the start is undone by
     * 0.75 to 0 near the end, and refresh 14 goes to 1 and later back to 0, so edit each pair
     * together.
     */
    @Override
    public final SkillEffect returnSelf1() {
        // Nested compositions: the opening group overlaps the tint at 0.4, blends in a third
        // controller at 0.6, joins a move animation, and is finally combined with a fade.
        pendingSequence = Pipeline2.combine(Chains.join(Sequence.blend(Builder.overlap(
                Chain.create().beginGroup()
                        .add(buildPositionAction(0, 0.4F))
                        .add(buildRefreshAction(14, 1)),
                applyTint(4, 32592, 0.0F, 0.75F, 0.05F)
                , 0.4F)
                .add(buildPositionAction(1, 0.8F))
                .add(buildMoveAction((byte) 2, (short) 1450, 1, 14, 0.0F, 0.703125F, caster))
                .add(buildMoveAction((byte) 2, (short) 1376, 1, 14, 816.6667F, 0.0F, caster))
                .add(buildMoveAction((byte) 2, (short) 1488, 2, 16, 416.66666F, 0.9375F, caster))
                .add(buildMoveAction((byte) 2, (short) 1488, 2, 16, 666.6667F, 0.9375F, caster))
                .add(buildMoveAction((byte) 2, (short) 1516, 1, 16, 416.66666F, 0.78125F, caster))
                .then(spawnAutoEffect(219))
                .add(buildControllerAction(-1, 219, 0, 9, 11, 0.5F))
                .add(buildControllerAction(-1, 219, 1, 11, 8, 0.5F)),
                buildControllerAction(-1, 219, 2, 11, 8, 0.5F),
                0.6F),
                buildMoveAnimation(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F))
                .add(applyTint(4, 32592, 0.75F, 0.0F, 0.05F))
                .add(buildRefreshAction(14, 0)),
                buildFadeAction(0.4F, 0.0F));
        // The same attach-then-register order as the other stages.
        pendingSequence.attach(Pipeline3.root);
        Pipeline3.register(pendingSequence);
        return this;
    }
}
