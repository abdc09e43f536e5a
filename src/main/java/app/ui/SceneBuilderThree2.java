/*
 * Builds another skill animation in blocks. A first block tints and positions. A second block
 * fades a decal in, plays two move actions, spawns effect 363, drives its controllers 0 and 1 and
 * refreshes; this block is joined with a scale animation. Closing steps then fade, fade the decal
 * back out, undo the tint and refresh again. The chain is attached to the scene timeline and
 * registered as pending.
 */
package app.ui;

public final class SceneBuilderThree2 extends SkillEffect {

    public SceneBuilderThree2(final Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The closing steps mirror the opening ones: buildDecalFade swaps its 0.0 and 0.75 values
        // and keeps the same rgb555 colour, applyTint swaps 0.0 and 1.0, and
        // buildRefreshAction(14, 1) is matched by (14, 0). The scale animation is the second
        // argument of combineChains, not a step of the chain.
        this.pendingSequence =
                ChainCombiner.combineChains(
                        Chain.create()
                                .begin()
                                .then(this.applyTint(4, 0, 0.0f, 1.0f, 0.075f))
                                .then(this.buildPositionAction(0, 0.4f))
                                .end()
                                .begin()
                                .then(
                                        this.buildDecalFade(
                                                14,
                                                1.0f,
                                                0.0f,
                                                0.75f,
                                                BinaryDecoding.rgb555ToColor(32767)))
                                .then(
                                        this.buildMoveAction(
                                                (byte) 2,
                                                (short) 1486,
                                                1,
                                                14,
                                                0.0f,
                                                0.9375f,
                                                this.caster))
                                .then(
                                        this.buildMoveAction(
                                                (byte) 2,
                                                (short) 1471,
                                                2,
                                                14,
                                                0.0f,
                                                0.703125f,
                                                this.caster))
                                .also(this.spawnAutoEffect(363))
                                .then(this.buildControllerAction(-1, 363, 0, 9, 8, 0.5f))
                                .then(this.buildControllerAction(-1, 363, 1, 9, 8, 0.5f))
                                .then(this.buildRefreshAction(14, 1)),
                        this.buildScaleAnimation(
                                16, 2, 1, 0.016f, 0.064f, -0.19995117f, 0.19995117f))
                .then(this.buildFadeAction(0.4f, 0.0f))
                .then(
                        this.buildDecalFade(
                                14, 1.0f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(32767)))
                .then(this.applyTint(4, 0, 1.0f, 0.0f, 0.075f))
                .then(this.buildRefreshAction(14, 0))
                .end()
                .begin()
                .end();
        // Same install sequence as the other scene builders: attach to the timeline, register as
        // pending, then return this for further calls.
        this.pendingSequence.attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
