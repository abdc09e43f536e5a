/*
 * Skill-effect animation that builds one long chain of timed actions for the caster, starts it on
 * the scene's timeline and records it as the scene's pending chain. The chain comes from a fluent
 * builder in which beginParallel or beginSequence opens a group, end closes the innermost one,
 * delay waits and addInstant adds a step. ChainCombiner.combineChains and Chains.join merge
 * separately built chains into the result.
 */
package app.ui;

public final class LevelSelectScene extends SkillEffect {

    public LevelSelectScene(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Most state changes are undone later in the same chain: layer 18 is hidden first and
        // shown again last, tint 4 goes 0 to 0.625, then to 1, then back to 0, decals 14 and 16
        // fade to 0.625 and back to 0, and flags 0 and 1 are set false and then true after a 0.04
        // delay. Keep each pair when editing. A new step must go before the end that closes the
        // group it belongs to. Effect 728 is spawned before any controller action that refers to
        // it.
        this.pendingSequence = Chains.join(ChainCombiner.combineChains(Chain.create().beginParallel().addInstant(makeHiddenAction(18, true)).add(buildPositionAction(0, 0.4F)).addInstant(makeWhiteTintAction(14)).addInstant(makeFlagAction(2, true)),
                applyTint(4, 0, 0.0F, 0.625F, 0.075F)).add(buildMoveAction((byte) 2, (short) 1876, 1, 14, 0.0F, 0.9921875F, this.caster))
                .add(buildMoveAction((byte) 2, (short) 1561, 1, 14, 1083.3334F, 0.9921875F, this.caster))
                .add(buildMoveAction((byte) 2, (short) 1425, 2, 14, 1083.3334F, 0.78125F, this.caster)).add(buildCenterEffect(2, 1, 2080.0F, 320.0F))
                .add(buildMoveAction((byte) 2, (short) 1438, 1, 14, 2333.3333F, 0.9921875F, this.caster)).addInstant(spawnAutoEffect(728))
                .add(buildControllerAction(-1, 728, 3, 9, 8, 0.5F)).add(buildControllerAction(-1, 728, 4, 9, 8, 0.5F)).add(buildControllerAction(-1, 728, 5, 9, 8, 0.5F))
                .add(buildControllerAction(-1, 728, 6, 9, 8, 0.5F)).add(buildControllerAction(-1, 728, 12, 9, 8, 0.5F)).add(buildControllerAction(-1, 728, 13, 9, 8, 0.5F))
                .add(buildDecalFade(14, 0.75F, 0.0F, 0.625F, BinaryDecoding.rgb555ToColor(18))).beginSequence().delay(2.4F).beginParallel().end().end().end().beginParallel()
                .add(applyTint(4, 0, 0.625F, 1.0F, 0.075F)).add(buildPositionAction(1, 0.25F)).beginSequence().delay(0.24F).beginParallel()
                .add(buildMoveAction((byte) 2, (short) 1885, 1, 16, 0.0F, 0.9921875F, this.caster))
                .add(buildMoveAction((byte) 2, (short) 1991, 2, 16, 250.0F, 0.9921875F, this.caster)).addInstant(makeFlagAction(0, false)).addInstant(makeFlagAction(1, false))
                .end().end().beginSequence().delay(0.28F).beginParallel().add(applyTint(3, 0, 1.0F, 0.0F, 0.075F)).add(buildRefreshAction(16, 1))
                .add(buildControllerAction(-1, 728, 9, 11, 8, 0.5F)).add(buildControllerAction(-1, 728, 10, 11, 8, 0.5F)).add(buildControllerAction(-1, 728, 11, 11, 8, 0.5F))
                .add(buildControllerAction(-1, 728, 0, 11, 8, 0.5F)).add(buildControllerAction(-1, 728, 1, 11, 8, 0.5F)).add(buildControllerAction(-1, 728, 7, 11, 8, 0.5F))
                .add(buildControllerAction(-1, 728, 8, 11, 8, 0.5F)).add(buildControllerAction(-1, 728, 2, 11, 8, 0.5F)).add(buildDelayAction(2, 0, 8, 0.032F))
                .add(buildScaleAnimation(16, 2, 6, 0.0F, 0.032F, -0.19995117F, 0.19995117F))
                .add(buildDecalFade(16, 0.75F, 0.0F, 0.625F, BinaryDecoding.rgb555ToColor(18))), buildMoveAnimation(16, 2, 12, 0.0F, 0.032F, 1.0F, 0.0F))
                .add(buildDecalFade(14, 0.75F, 0.625F, 0.0F, BinaryDecoding.rgb555ToColor(18))).add(buildDecalFade(16, 0.75F, 0.625F, 0.0F, BinaryDecoding.rgb555ToColor(18)))
                .add(applyTint(3, 0, 0.0F, 1.0F, 0.075F)).end().beginParallel().beginSequence().delay(0.04F).beginParallel().addInstant(makeFlagAction(0, true)).addInstant(makeFlagAction(1, true))
                .end().end().beginSequence().delay(0.08F).beginParallel().add(applyTint(4, 0, 1.0F, 0.0F, 0.075F)).add(buildRefreshAction(16, 0))
                .add(buildFadeAction(0.3F, 0.0F)).addInstant(makeHiddenAction(18, false)).end().end().end().beginParallel().end();
        
        
        // The chain starts on the timeline first and is stored as pending only afterwards.
        this.pendingSequence.start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
