/*
 * Moves the caster with actions 1723, 1480 and 1376 and two center effects, spawns auto effect 315
 * with controller 0, refreshes 14 to 1 and hides 14 while a decal fades from 0 to 1. Nested
 * combineChains calls add a scale animation and then the reverse decal fade, with move 1452
 * between them. After them, 14 is unhidden, faded and refreshed to 0.
 */
package app.ui;

/**
 * Intro sequence: the timeline is built in groups and sent to the main effect pipe.
 */
public final class SkillEffectType151 extends SkillEffect {
    public SkillEffectType151(Unit caster) {
        super(caster);
    }

    /**
     * makeHiddenAction(14, true) is added both before and after the first decal fade, and
     * makeHiddenAction(14, false) comes only after the reverse fade, so 14 stays hidden across
     * both fades.
     */
    @Override
    public SkillEffect returnSelf1() {
        (pendingSequence = ChainCombiner.combineChains(ChainCombiner.combineChains(Chain.newChain().beginGroup()
                .then(buildPositionAction(0, 0.4F)).endGroup().beginGroup()
                .then(buildMoveAction((byte) 2, (short) 1723, 1, 14, 0.0F, 0.9765625F, caster))
                .then(buildCenterEffect(1, 0, 0.0F, 1120.0F))
                .then(buildMoveAction((byte) 2, (short) 1480, 2, 14, 666.6667F, 0.859375F, caster))
                .then(buildMoveAction((byte) 2, (short) 1376, 2, 14, 1500.0F, 0.0F, caster))
                .then(buildCenterEffect(2, 1, 560.0F, 800.0F))
                .with(spawnAutoEffect(315))
                .then(buildControllerAction(-1, 315, 0, 9, 8, 0.5F))
                .then(buildRefreshAction(14, 1))
                .with(makeHiddenAction(14, true))
                .then(buildDecalFade(14, 0.5F, 0.0F, 1.0F, BinaryDecoding.rgb555ToColor(32767)))
                .with(makeHiddenAction(14, true)),
                buildScaleAnimation(14, 2, 1, 0.032F, 0.48F, 0.30004883F, -0.30004883F))
                .then(buildMoveAction((byte) 2, (short) 1452, 1, 14, 333.33334F, 0.9375F, caster)),
                buildDecalFade(14, 0.5F, 1.0F, 0.0F, BinaryDecoding.rgb555ToColor(32767)))
                .with(makeHiddenAction(14, false))
                .then(buildFadeAction(0.4F, 0.0F))
                .then(buildRefreshAction(14, 0))
                .endGroup().beginGroup().endGroup()).into(Pipeline3.mainPipe);
        // The built sequence is registered as the active effect; this method returns the same
        // instance so calls can be chained.
        Pipeline3.setEffect(pendingSequence);
        return this;
    }
}
