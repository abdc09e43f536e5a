/*
 * Builds the caster's chain: a parallel group of position, refresh, two 1489 moves 500 apart and
 * controller actions on auto effect 359, then two decal fades, a refresh and a fade. It attaches
 * to Pipeline3.root and plays through Pipeline3.play, not the scene's timeline.
 */
package app.ui;

public final class SkillEffectType193 extends SkillEffect
{

    public SkillEffectType193(Unit unit)
    {
        super(unit);
    }

    /**
     * The two decal fades run 0 to 0.75 and then 0.75 to 0, with the same 0.5 argument and colour
     * value 32767.
     */
    @Override
    public final SkillEffect returnSelf1()
    {
        // Flame: refresh, two moves 500 apart and four controllers of effect 359 overlaid over
        // 1.0, then a white decal fades in and out over 1.6 before the final fade.
        pendingSequence = Pipeline2.combine(Chains.merge(Sequence.blend(ChainFactory.overlay(Chain.create().parallel().add(buildPositionAction(1, 0.4F)).add(buildRefreshAction(14, 1)).add(buildMoveAction((byte)2, (short)1489, 1, 16, 0.0F, 0.859375F, caster)).add(buildMoveAction((byte)2, (short)1489, 2, 16, 500.0F, 0.859375F, caster)).addInstant(spawnAutoEffect(359)).add(buildControllerAction(-1, 359, 0, 11, 8, 0.5F)).add(buildControllerAction(-1, 359, 1, 11, 8, 0.5F)).add(buildControllerAction(-1, 359, 2, 11, 8, 0.5F)), buildControllerAction(-1, 359, 3, 11, 8, 0.5F), 1.0F).add(buildMoveAction((byte)2, (short)1358, 1, 16, 0.0F, (float)15D/16F, caster)), buildDecalFade(16, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(32767)), 1.6F), buildDecalFade(16, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(32767))).add(buildRefreshAction(14, 0)), buildFadeAction(0.4F, 0.0F));
        pendingSequence.attach(Pipeline3.root);
        Pipeline3.play(pendingSequence);
        return this;
    }
}
