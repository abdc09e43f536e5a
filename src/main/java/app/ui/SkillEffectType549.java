/*
 * Builds one skill animation in returnSelf1, attaches it to the scene's timeline and stores it as
 * the scene's pending chain. The number 716 goes to spawnAutoEffect and is the second argument of
 * every buildControllerAction call here.
 */
package app.ui;

public final class SkillEffectType549 extends SkillEffect {
    public SkillEffectType549(Unit caster) {
        super(caster);
    }

    /**
     * Several calls come in pairs that undo each other: makeHiddenAction(18, true) near the start
     * and (18, false) at the end, applyTint(2, 0, …) from 0.0F to 0.5F and back,
     * buildDecalFade(16, …) from 0.0F to 0.5F and back, and buildRefreshAction(16, 1) then (16,
     * 0). ChainFactory.build takes 0.6F, and the three Sequence.blend wrappers take 1.0F, 1.8F and
     * 2.2F.
     */
    @Override
    public final SkillEffect returnSelf1() {
        // pendingSequence keeps the built chain; the result of attach is not stored
        (pendingSequence = ChainCombiner.combineChains(Chains.create(Sequence.blend(Sequence.blend(Sequence.blend(ChainFactory.build(ChainCombiner.combineChains(Chain.create().finish().then(buildMoveAction((byte) 2, (short) 1440, 1, 14, 333.33334F, 0.9921875F, caster)).then(buildPositionAction(0, 0.4F)).or(makeHiddenAction(18, true)).or(spawnAutoEffect(716)).then(buildControllerAction(-1, 716, 0, 9, 8, 0.5F)), buildScaleAnimation(14, 2, 1, 0.0F, 0.48F, 0.30004883F, -0.30004883F)).then(buildPositionAction(1, 0.4F)).then(buildMoveAction((byte) 2, (short) 1440, 1, 16, 500.0F, 0.9921875F, caster)).then(buildMoveAction((byte) 2, (short) 1859, 2, 16, 666.6667F, 0.9921875F, caster)).then(buildMoveAction((byte) 2, (short) 1488, 2, 16, 1666.6666F, 0.9921875F, caster)).then(buildMoveAction((byte) 2, (short) 1488, 2, 16, 2833.3333F, 0.9921875F, caster)).then(buildMoveAction((byte) 2, (short) 1449, 1, 16, 1500.0F, 0.546875F, caster)).then(buildMoveAction((byte) 2, (short) 1449, 1, 16, 3333.3333F, 0.390625F, caster)), applyTint(2, 0, 0.0F, 0.5F, 0.075F), 0.6F).then(buildControllerAction(-1, 716, 6, 11, 8, 0.5F)), buildControllerAction(-1, 716, 7, 11, 8, 0.5F), 1.0F), buildControllerAction(-1, 716, 4, 11, 8, 0.75F), 1.8F).then(buildDecalFade(16, 0.75F, 0.0F, 0.5F, BinaryDecoding.rgb555ToColor(32767))), buildControllerAction(-1, 716, 2, 11, 8, 0.625F), 2.2F).then(buildControllerAction(-1, 716, 3, 11, 8, 0.5F)), buildControllerAction(-1, 716, 2, 11, 8, 0.625F)).then(applyTint(2, 0, 0.5F, 0.0F, 0.075F)).then(buildRefreshAction(16, 1)), buildScaleAnimation(16, 2, 1, 0.0F, 0.032F, 0.100097656F, -0.100097656F)).then(buildDecalFade(16, 0.75F, 0.5F, 0.0F, BinaryDecoding.rgb555ToColor(32767))).then(buildRefreshAction(16, 0)).then(buildFadeAction(0.4F, 0.0F)).or(makeHiddenAction(18, false)).seal().finish().seal()).attach(scene.timeline);
        // The scene records the same object that attach was called on.
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
