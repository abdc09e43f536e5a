/*
 * Builds and schedules one skill animation for the caster as a single chain: a position step, six
 * move steps, an auto effect with three controllers, a scale animation, four alternating decal
 * fades, then a closing fade and refresh. The chain is attached to the scene timeline, kept in
 * pendingSequence and handed to the scene.
 */
package app.ui;

public final class ChainBuilder2 extends SkillEffect {

    public ChainBuilder2(Unit caster) {
        super(caster);
    }

    /**
     * The last four moves reuse id 1724, and their fifth argument steps by 250 (583.33 to 1333.33)
     * while their factor shrinks from 0.9375 to 0.0234375. The decal fades run from 0 to 0.75 and
     * back to 0, twice.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = ChainCombiner.combineChains(ChainCombiner.combineChains(ChainCombiner.combineChains(ChainCombiner.combineChains(Chain.create().end().add(buildPositionAction(1, 0.4f)).end().end()
                        .add(buildMoveAction((byte) 2, (short) 1480, 1, 16, 0.0f, 0.8984375f, this.caster))
                        .add(buildMoveAction((byte) 2, (short) 1452, 1, 16, 833.3333f, 0.9375f, this.caster))
                        .add(buildMoveAction((byte) 2, (short) 1724, 2, 16, 583.3333f, 0.9375f, this.caster))
                        .add(buildMoveAction((byte) 2, (short) 1724, 2, 16, 833.3333f, 0.3125f, this.caster))
                        .add(buildMoveAction((byte) 2, (short) 1724, 2, 16, 1083.3334f, 0.078125f, this.caster))
                        .add(buildMoveAction((byte) 2, (short) 1724, 2, 16, 1333.3334f, 0.0234375f, this.caster))
                        .attach(spawnAutoEffect(555))
                        .add(buildControllerAction(-1, 555, 0, 11, 8, 0.25f))
                        .add(buildControllerAction(-1, 555, 1, 11, 8, 0.25f))
                        .add(buildControllerAction(-1, 555, 2, 11, 8, 0.25f))
                        .add(buildScaleAnimation(16, 2, 3, 0.016f, 0.032f, 0.100097656f, -0.100097656f))
                        .add(buildRefreshAction(16, 1)), buildDecalFade(16, 0.25f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(970))), buildDecalFade(16, 0.25f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(970))), buildDecalFade(16, 0.25f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(970))), buildDecalFade(16, 0.25f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(970)))
                .add(buildFadeAction(0.4f, 0.0f))
                .add(buildRefreshAction(16, 0)).end().end().end()).attachTo(scene.timeline);
        scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
