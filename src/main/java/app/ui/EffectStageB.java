/*
 * Starts a short skill animation for the caster. It runs position action 1, then spawns auto
 * effect 348 with its controller action and two caster moves, and finally fades out. The chain is
 * stored in pendingSequence, attached to the default pipeline target and played.
 */
package app.ui;

public final class EffectStageB extends SkillEffect
{
    public EffectStageB(Unit caster)
    {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1()
    {
        Chain chain = ChainCombiner.combineChains(Chain.create().beginParallel().then(
                buildPositionAction(1, 0.4F)
        ).end().beginParallel().or(
                spawnAutoEffect(348)
        ).then(
                buildControllerAction(-1, 348, 0, 11, 11, 0.5F)
        ).then(
                buildMoveAction((byte) 2, (short) 1471, 1, 14, 0.0F, 0.8984375F, this.caster)
        ), buildMoveAction((byte) 2, (short) 1358, 2, 14, 333.33334F, 0.625F, this.caster)).then(
                buildFadeAction(0.4F, 0.0F)
        ).end().beginParallel().end();
        Chain chain2 = chain;
        this.pendingSequence = chain2;
        chain2.attachTo(Pipeline3.defaultTarget);
        Pipeline3.play(this.pendingSequence);
        return this;
    }

}
