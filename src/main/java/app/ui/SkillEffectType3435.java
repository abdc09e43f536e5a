/*
 * Nests one opening chain inside four combining calls. ChainMerge.merge adds controller step 3 at
 * 1.4, ChainBlend.blend adds a layer 16 move at 1.8, ChainAppend.append adds the move animation,
 * and ChainFactory.createChain adds the closing tint. Each fade in has a matching fade out with
 * the same color argument: decal 14 and decal 16 go 0 to 0.75 and back, and tint slot 4 does the
 * same. Refresh slots 14 and 16 are set to 1 inside and reset to 0 near the end. The result goes
 * into Pipeline3.mainPipe and is then set as the pipeline's effect.
 */
package app.ui;

/**
 * Outro sequence: tinting and decal fades on layers 14 and 16 wrap the moves and controller
 * actions.
 */
public final class SkillEffectType3435 extends SkillEffect {
    /**
     * The caster is passed to SkillEffect and read back as caster by each move action.
     */
    public SkillEffectType3435(Unit caster) {
        super(caster);
    }

    /**
     * Unlike the types that use scene.timeline, this one hands the chain to Pipeline3 and never
     * starts it on the scene.
     */
    @Override
    public SkillEffect returnSelf1() {
        (pendingSequence = ChainFactory.createChain(ChainAppend.append(ChainBlend.blend(ChainMerge.merge(Chain.newChain().beginGroup()
                .then(buildPositionAction(0, 0.4F))
                .then(applyTint(4, 0, 0.0F, 0.75F, 0.05F))
                .then(buildDecalFade(14, 1.75F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(13311)))
                .then(buildMoveAction((byte) 2, (short) 1445, 1, 14, 166.66667F, 0.9375F, caster))
                .then(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1000.0F, 0.0F, caster))
                .then(buildCenterEffect(1, 0, 160.0F, 640.0F))
                .then(buildMoveAction((byte) 2, (short) 1505, 1, 14, 1000.0F, 0.859375F, caster))
                .then(buildMoveAction((byte) 2, (short) 1458, 2, 14, 333.33334F, 0.859375F, caster))
                .then(buildMoveAction((byte) 2, (short) 1458, 2, 14, 666.6667F, 0.859375F, caster))
                .then(buildRefreshAction(14, 1))
                .with(spawnAutoEffect(3435))
                .then(buildControllerAction(-1, 3435, 0, 9, 8, 0.5F))
                .then(buildControllerAction(-1, 3435, 2, 9, 8, 0.5F)),
                buildControllerAction(-1, 3435, 3, 9, 8, 0.5F), 1.4F)
                .then(buildDecalFade(14, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(13311)))
                .then(buildPositionAction(3, 0.8F)),
                buildMoveAction((byte) 2, (short) 1458, 2, 16, 666.6667F, 0.9375F, caster), 1.8F)
                .then(buildDecalFade(16, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(13311)))
                .then(buildControllerAction(-1, 3435, 1, 3, 8, 0.5F))
                .then(buildRefreshAction(16, 1)),
                buildMoveAnimation(16, 2, 6, 0.032F, 0.016F, 0.30004883F, 0.0F))
                .then(buildDecalFade(16, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(13311)))
                .then(buildRefreshAction(14, 0))
                .then(buildRefreshAction(16, 0))
                .then(buildFadeAction(0.4F, 0.0F)),
                applyTint(4, 0, 0.75F, 0.0F, 0.05F))).into(Pipeline3.mainPipe);
        // The built sequence replaces the active effect; the same instance is returned for
        // chaining.
        Pipeline3.setEffect(pendingSequence);
        return this;
    }
}
