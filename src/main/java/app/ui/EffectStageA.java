/*
 * Builds and starts a timed skill animation for the caster, in two parallel branches of one Chain.
 * The first branch runs position action 0. It then runs a group of caster moves, a decal fade in
 * and out around an auto effect, and four alternating tint steps. After a 0.32 delay it runs
 * position action 1, controller actions, a burst of repeated moves and a scale animation. The
 * second branch waits 1.32 and then fades out. The finished chain is attached to the default
 * pipeline target, kept in pendingSequence and played.
 */
package app.ui;

public final class EffectStageA extends SkillEffect
{
    public EffectStageA(Unit caster)
    {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1()
    {
        // The three nested combineChains calls each wrap the result with one more applyTint, and
        // the tint outside them adds a fourth. Their third and fourth arguments alternate 0→0.5,
        // 0.5→0, 0→0.5, 0.5→0. The two decal fades swap their third and fourth arguments (0→0.875,
        // then 0.875→0) around spawnAutoEffect(680), so the decal returns to its start value. The
        // controller actions here and below refer to the same 680 that was spawned.
        Chain combinedChain = ChainCombiner.combineChains(
                ChainCombiner.combineChains(
                        ChainCombiner.combineChains(
                                Chain.create().beginParallel().then(
                                        buildPositionAction(0, 0.4F)
                                ).then(
                                        buildMoveAction((byte) 2, (short) 1589, 1, 14, 0.0F, 0.9921875F, this.caster)
                                ).then(
                                        buildMoveAction((byte) 2, (short) 1654, 2, 14, 0.0F, 0.9921875F, this.caster)
                                ).then(
                                        buildMoveAction((byte) 2, (short) 1489, 1, 14, 1333.3334F, 0.9921875F, this.caster)
                                ).then(
                                        buildMoveAction((byte) 2, (short) 1438, 2, 14, 1666.6666F, 0.9921875F, this.caster)
                                ).then(
                                        buildRefreshAction(14, 1)
                                ).then(
                                        buildDecalFade(14, 0.5F, 0.0F, 0.875F, BinaryDecoding.rgb555ToColor(13014))
                                ).or(
                                        spawnAutoEffect(680)
                                ).then(
                                        buildControllerAction(-1, 680, 0, 9, 8, 0.5F)
                                ).then(
                                        buildDecalFade(14, 0.5F, 0.875F, 0.0F, BinaryDecoding.rgb555ToColor(13014))
                                ),
                                applyTint(2, 32767, 0.0F, 0.5F, 0.025F)
                        ),
                        applyTint(2, 32767, 0.5F, 0.0F, 0.025F)
                ),
                applyTint(2, 32767, 0.0F, 0.5F, 0.025F)
        ).then(
                applyTint(2, 32767, 0.5F, 0.0F, 0.025F)
        ).end().beginParallel().beginSequence().delay(0.32F).beginParallel().then(
                buildPositionAction(1, 0.4F)
        );
        // Each Sequence.join adds one action with its own float: 0.52, 0.72 and 0.92, which step
        // up by 0.2. Between the joins come five moves with the same id and alternating third
        // argument 1,2,1,2,1. Their fifth arguments rise 0, 116.67, 216.67, 366.67, 500. The begin
        // calls and end calls across both expressions pair up, so a new step must keep that
        // nesting. buildRefreshAction(14, 0) here undoes the earlier buildRefreshAction(14, 1).
        Chain sequence = Sequence.join(
                Sequence.join(
                        Sequence.join(
                                combinedChain,
                                buildControllerAction(-1, 680, 0, 11, 8, 0.5F),
                                0.52F
                        ).then(
                                buildControllerAction(-1, 680, 2, 11, 8, 0.5F)
                        ).then(
                                buildMoveAction((byte) 2, (short) 1420, 1, 16, 0.0F, 0.9921875F, this.caster)
                        ).then(
                                buildMoveAction((byte) 2, (short) 1420, 2, 16, 116.666664F, 0.9921875F, this.caster)
                        ).then(
                                buildMoveAction((byte) 2, (short) 1420, 1, 16, 216.66667F, 0.9921875F, this.caster)
                        ).then(
                                buildMoveAction((byte) 2, (short) 1420, 2, 16, 366.66666F, 0.9921875F, this.caster)
                        ),
                        buildMoveAction((byte) 2, (short) 1420, 1, 16, 500.0F, 0.9921875F, this.caster),
                        0.72F
                ),
                buildControllerAction(-1, 680, 1, 11, 8, 0.5F),
                0.92F
        ).then(
                buildScaleAnimation(16, 2, 2, 0.0F, 0.064F, -0.19995117F, 0.19995117F)
        ).then(buildRefreshAction(14, 0)).end().end().beginSequence().delay(1.32F).beginParallel().then(
                buildFadeAction(0.4F, 0.0F)
        ).end().end().end().beginParallel().end();
        // The chain is attached before being stored and played; play reads it back through
        // pendingSequence.
        sequence.attachTo(Pipeline3.defaultTarget);
        Chain sequence2 = sequence;
        this.pendingSequence = sequence2;
        Pipeline3.play(this.pendingSequence);
        return this;
    }

}
