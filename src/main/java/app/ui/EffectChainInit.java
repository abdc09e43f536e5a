/*
 * Builds one effect sequence for the caster and hands it to the scene as its pending chain. A
 * parallel group with a position action comes first. It is followed by a delayed parallel group of
 * controller, decal, move and center actions. Seven combineChains calls then each join one more
 * effect to the chain built so far.
 */
package app.ui;

public final class EffectChainInit extends SkillEffect {
    public EffectChainInit(Unit unit) {
        super(unit);
    }

    /**
     * The decal fades swap their third and fourth arguments between 0 and 0.8125 each time, three
     * rises and three falls, so the last one ends at 0. Refresh 1 comes before the scale
     * animation, and refresh 0 comes after the final fade.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = ChainCombiner.combineChains(ChainCombiner.combineChains(ChainCombiner.combineChains(ChainCombiner.combineChains(ChainCombiner.combineChains(ChainCombiner.combineChains(ChainCombiner.combineChains(Chain.create().beginParallel().add(buildPositionAction(1, 0.400f)).end().beginParallel().delay(spawnAutoEffect(312))
                        .add(buildControllerAction(-1, 312, 0, 11, 8, 0.50f))
                        .add(buildControllerAction(-1, 312, 1, 11, 8, 0.50f))
                        .add(buildDecalFade(16, 0.500f, 0.000f, 0.812500f, BinaryDecoding.rgb555ToColor(0x3de)))
                        .add(buildMoveAction((byte) 0b10, (short) 1718, 1, 16, 0.0f, 0.89843750f, caster))
                        .add(buildMoveAction((byte) 0b10, (short) 1718, 2, 16, 500.000f, 0.312500f, caster))
                        .add(buildMoveAction((byte) 0b10, (short) 1463, 1, 16, 833.3333f, 0.9375f, caster))
                        .add(buildMoveAction((byte) 0b10, (short) 1376, 1, 16, 3000.0f, 0.0f, caster))
                        .add(buildCenterEffect(1, 0, 800.000f, 2080.000f)), buildCenterEffect(1, 1, 2080.000f, 800.000f)), buildDecalFade(16, 0.500f, 0.812500f, 0.000f, BinaryDecoding.rgb555ToColor(0x3de))),
                                        buildDecalFade(16, 0.500f, 0.000f, 0.812500f, BinaryDecoding.rgb555ToColor(0x3de))), buildDecalFade(16, 0.500f, 0.812500f, 0.000f, BinaryDecoding.rgb555ToColor(0x3de))),
                                        buildDecalFade(16, 0.500f, 0.000f, 0.812500f, BinaryDecoding.rgb555ToColor(0x3de))), buildDecalFade(16, 0.500f, 0.812500f, 0.000f, BinaryDecoding.rgb555ToColor(0x3de))).add(buildRefreshAction(16, 1)),
                buildScaleAnimation(16, 2, 4, 0.0160000f, 0.0320000f, 0.050048828f, -0.050048828f)).add(buildFadeAction(0.400f, 0.000f)).add(buildRefreshAction(16, 0)).end().beginParallel().end()).setLayer(scene.timeline);

        // The chain is kept in pendingSequence as well as on the scene, and the effect itself is
        // returned.
        scene.setPendingChain(pendingSequence);

        return this;
    }
}
