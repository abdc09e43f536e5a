/*
 * Builds one chain for the caster, starts it on the scene timeline, stores it in pendingSequence
 * and hands it to the scene. The builders nest from the inside out: the opening steps are combined
 * with the first tint, ChainFactory.build adds controller 8 at 0.12, Chains.create adds controller
 * 6 after the move animation, and the outer combineChains adds a rising tint before the closing
 * steps. The four tints run 0.0 to 0.8125 and back twice, with first arguments 4, 3, 3 and 2 and
 * steps 0.025, 0.05, 0.05 and 0.025. buildDecalAlpha gets 3 for 14 and later 4. The two decal
 * fades on 16 mirror each other, 0.0 to 0.75 and then 0.75 to 0.0, with the same colour value.
 */
package app.ui;

/**
 * Controller indices 1 and 2 pass 9 and 11, while six of the nine pass 9 and 8. Index 6 passes 11
 * and 8 and is added last, so the indices are not added in order. Sprite 1424 plays at 500 and 750
 * with 0.9921875 and then 0.234375.
 */
public final class SkillEffectType413 extends SkillEffect {
    /**
     * The unit goes only to the SkillEffect constructor; the move actions read this.caster.
     */
    public SkillEffectType413(Unit caster) {
        super(caster);
    }

    /**
     * Builds the whole effect as one chain, applies the scene's moveModes, and keeps the result in
     * pendingSequence. Slots 0 and 1 are toggled off and objects 14 and 16 on near the start, then
     * reversed before the closing fade. Tints rise to 0.8125 and return to 0.0. The controller
     * actions target effect 588 with indices 0 through 8.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = ChainCombiner.combineChains(Chains.create(
                ChainFactory.build(ChainCombiner.combineChains(Chain.create().begin().then(buildPositionAction(0, 0.25F))
                        .or(makeWhiteTintAction(30))
                        .then(buildMoveAction((byte) 2, (short) 1736, 2, 14, 0.0F, 0.234375F, caster))
                        .then(buildCenterEffect(2, 1, 1280.0F, 160.0F))
                        .then(buildMoveAction((byte) 2, (short) 1376, 2, 14, 1500.0F, 0.0F, caster))
                        .or(makeFlagAction(2, true)),
                        applyTint(4, 0, 0.0F, 0.8125F, 0.025F))
                        .then(applyTint(3, 0, 0.8125F, 0.0F, 0.05F))
                        .then(buildDelayAction(4, 36, 0, 1.92F))
                        .or(makeFlagAction(0, false))
                        .or(makeFlagAction(1, false))
                        .or(makeHiddenAction(14, true))
                        .or(makeHiddenAction(16, true))
                        .then(buildMoveAction((byte) 2, (short) 1849, 1, 16, 0.0F, 0.546875F, caster))
                        .then(buildMoveAction((byte) 2, (short) 1819, 1, 16, 0.0F, 0.9375F, caster))
                        .then(buildMoveAction((byte) 2, (short) 1376, 1, 16, 1083.3334F, 0.0F, caster))
                        .then(buildMoveAction((byte) 2, (short) 1424, 1, 16, 500.0F, 0.9921875F, caster))
                        .then(buildMoveAction((byte) 2, (short) 1424, 1, 16, 750.0F, 0.234375F, caster))
                        .or(spawnAutoEffect(588))
                        .then(buildDecalAlpha(14, 3))
                        .then(buildControllerAction(-1, 588, 1, 9, 11, 0.5F))
                        .then(buildControllerAction(-1, 588, 2, 9, 11, 0.5F))
                        .then(buildControllerAction(-1, 588, 0, 9, 8, 0.5F))
                        .then(buildControllerAction(-1, 588, 3, 9, 8, 0.5F))
                        .then(buildControllerAction(-1, 588, 4, 9, 8, 0.5F))
                        .then(buildControllerAction(-1, 588, 5, 9, 8, 0.5F))
                        .then(buildControllerAction(-1, 588, 7, 9, 8, 0.5F)),
                        buildControllerAction(-1, 588, 8, 9, 8, 0.5F), 0.12F)
                        .then(buildPositionAction(1, 0.25F))
                        .then(buildRefreshAction(16, 1))
                        .then(buildDecalFade(16, 0.75F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(30)))
                        .then(buildMoveAnimation(16, 2, 8, 0.016F, 0.032F, 0.30004883F, 0.0F)),
                        buildControllerAction(-1, 588, 6, 11, 8, 0.5F)),
                        applyTint(3, 0, 0.0F, 0.8125F, 0.05F))
                        .then(buildDecalAlpha(14, 4))
                        .then(buildRefreshAction(16, 0))
                        .then(buildDecalFade(16, 0.75F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(30)))
                        .or(makeHiddenAction(14, false))
                        .or(makeHiddenAction(16, false))
                        .then(applyTint(2, 0, 0.8125F, 0.0F, 0.025F))
                        .or(makeFlagAction(0, true))
                        .or(makeFlagAction(1, true))
                        .then(buildFadeAction(0.25F, 0.0F))
                        .end()
                        .begin()
                        .end()).start(this.scene.timeline);
        // The scene must receive the same sequence that is stored in pendingSequence.
        this.scene.setPendingChain(this.pendingSequence);
        // Returns the effect after its sequence has been started and registered.
        return this;
    }
}
