/*
 * Plays a skill animation for the caster on the default pipeline target. It applies a tint, moves
 * the caster and adds two center effects. It then spawns auto effect 715 and drives its controller
 * indices 0 through 8, each once, splitting them around a Timeline.insertAt. It ends with a scale
 * animation, a reversed tint, a fade-out and a refresh reset.
 */
package app.ui;

public final class EffectStageC extends SkillEffect
{
    public EffectStageC(Unit caster)
    {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1()
    {
        // Timeline.insertAt places controller index 4 into the chain with the float 0.6. Indices
        // 6, 5 and 7 come before it and 0, 1, 3, 8 and 2 after. The opening tint takes its third
        // and fourth arguments 0→0.625, and the closing tint reverses them 0.625→0. The tint at
        // the end therefore brings that value back.
        Chain chain = Timeline.insertAt(
                ChainCombiner.combineChains(
                        Chain.create().push().then(
                                buildPositionAction(1, 0.4F)
                        ),
                        applyTint(2, 0, 0.0F, 0.625F, 0.075F)
                ).then(
                        buildMoveAction((byte) 2, (short) 1410, 1, 16, 0.0F, 0.9921875F, this.caster)
                ).then(
                        buildCenterEffect(1, 0, 0.0F, 560.0F)
                ).then(
                        buildMoveAction((byte) 2, (short) 1445, 2, 16, 0.0F, 0.625F, this.caster)
                ).then(
                        buildCenterEffect(2, 0, 0.0F, 592.0F)
                ).then(
                        buildMoveAction((byte) 2, (short) 2011, 2, 16, 616.6667F, 0.9921875F, this.caster)
                ).then(
                        buildMoveAction((byte) 2, (short) 1423, 1, 16, 1000.0F, 0.9921875F, this.caster)
                ).or(
                        spawnAutoEffect(715)
                ).then(
                        buildControllerAction(-1, 715, 6, 11, 8, 1.0F)
                ).then(
                        buildControllerAction(-1, 715, 5, 11, 8, 1.0F)
                ).then(
                        buildControllerAction(-1, 715, 7, 11, 8, 1.0F)
                ),
                buildControllerAction(-1, 715, 4, 11, 8, 1.0F),
                0.6F
        ).then(
                buildControllerAction(-1, 715, 0, 11, 8, 0.5F)
        ).then(
                buildControllerAction(-1, 715, 1, 11, 8, 0.5F)
        ).then(
                buildControllerAction(-1, 715, 3, 11, 8, 0.5F)
        ).then(
                buildControllerAction(-1, 715, 8, 11, 8, 0.5F)
        ).then(
                buildControllerAction(-1, 715, 2, 11, 8, 0.5F)
        ).then(
                buildRefreshAction(16, 1)
        ).then(
                buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)
        ).pop().pop().pop().push().pop().push().then(
                applyTint(2, 0, 0.625F, 0.0F, 0.075F)
        ).then(
                buildFadeAction(0.4F, 0.0F)
        ).then(buildRefreshAction(16, 0)).pop().push().pop();
        // pendingSequence is assigned before play so that play receives this chain.
        Chain chain2 = chain;
        this.pendingSequence = chain2;
        chain2.attachTo(Pipeline3.defaultTarget);
        Pipeline3.play(this.pendingSequence);
        return this;
    }

}
