/*
 * Builds one nested action chain for the caster's skill effect and registers it with the scene.
 * The chain is assembled from the inside out: position, moves, a center effect and auto effect 378
 * with four controller actions; a first tint joined at 2.0F plus another move; a second tint
 * placed at 2.08F; a third tint combined in before refresh 14 is reset; and a fade appended last.
 */
package app.ui;

public final class FilterChainBuilderB extends SkillEffect
{
    public FilterChainBuilderB(Unit caster)
    {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1()
    {
        final Chain start = Chain.create();
        final Chain sequence = Pipeline2.append(Chains.combine(Sequence.at(ChainFactory.after(start
                .begin()
                .then(buildPositionAction(1, 0.4F))
                .then(buildMoveAction((byte) 2, (short) 1418, 3, 16, 0.0F, 0.9375F, caster))
                .then(buildMoveAction((byte) 2, (short) 1376, 3, 16, 1666.6666F, 0.0F, caster))
                .then(buildCenterEffect(3, 0, 0.0F, 1600.0F))
                .then(buildRefreshAction(14, 1))
                .with(spawnAutoEffect(378))
                .then(buildControllerAction(-1, 378, 0, 11, 8, 0.5F))
                .then(buildControllerAction(-1, 378, 1, 11, 8, 0.5F))
                .then(buildControllerAction(-1, 378, 2, 11, 8, 0.5F))
                .then(buildControllerAction(-1, 378, 3, 11, 8, 0.5F)), applyTint(4, 31775, 0.0F, 0.75F, 0.05F), 2.0F)
                .then(buildMoveAction((byte) 2, (short) 1509, 1, 16, 0.0F, 0.9375F, caster)), applyTint(4, 32767, 0.75F, 0.75F, 0.05F), 2.08F),
                applyTint(4, 32767, 0.75F, 0.0F, 0.05F)).then(buildRefreshAction(14, 0)), buildFadeAction(0.4F, 0.0F));

        // The field is assigned first because the next two calls read the chain back through
        // pendingSequence.
        super.pendingSequence = sequence;
        super.pendingSequence.attachTo(super.scene.timeline);
        super.scene.setPendingChain(super.pendingSequence);
        return this;
    }
}
