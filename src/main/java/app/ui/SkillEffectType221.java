/*
 * Builds a nested chain for one skill on the caster and queues it. Tint and flag changes frame a
 * set of caster moves, auto effect 388 with four controllers, a decal fade on 16 and a move
 * animation, and the chain ends with a 0.4 fade. Each wrapping call adds one more action to the
 * chain built so far: crossfade at 0.2, mix at 0.8, blend, combineChains, then Chains.finish. The
 * result is stored in pendingSequence and attached to scene.timeline before scene.setPendingChain.
 */
package app.ui;

public final class SkillEffectType221
extends SkillEffect {
    public SkillEffectType221(Unit unit) {
        super(unit);
    }

    /**
     * Each change made before the effect is undone after it. Flags 0 and 1 go false and flag 2
     * true, then all three return. Tint 2 goes 0 to 1 and back, and tint 3 goes 1 to 0 and back.
     * The decal fade on 16 rises to 0.8125 and returns to 0, and refresh on 16 is set to 1, then
     * 0.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Chains.finish(ChainCombiner.combineChains(Sequence.blend(ChainMixer.mix(ChainFactory.crossfade(ChainCombiner.combineChains(
                Chain.create().open().then(this.buildPositionAction(1, 0.4f)), this.applyTint(2, 0, 0.0f, 1.0f, 0.025f))
                .then(this.applyTint(3, 0, 1.0f, 0.0f, 0.025f))
                .then(this.buildMoveAction((byte)2, (short)1815, 1, 16, 0.0f, 0.9375f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1376, 1, 16, 1666.6666f, 0.0f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1434, 2, 16, 166.66667f, 0.9921875f, this.caster))
                .then(this.buildCenterEffect(1, 0, 0.0f, 1600.0f))
                .then(this.buildMoveAction((byte)2, (short)1420, 1, 16, 1750.0f, 0.9921875f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1426, 2, 16, 1583.3334f, 0.9921875f, this.caster))
                .with(this.makeWhiteTintAction(22)).with(this.makeFlagAction(0, false))
                .with(this.makeFlagAction(1, false)).with(this.makeFlagAction(2, true))
                .then(this.buildDelayAction(1, -1600, 0, 2.24f)).with(this.spawnAutoEffect(388)),
                this.buildControllerAction(-1, 388, 3, 11, 8, 0.5f), 0.2f).then(this.buildControllerAction(-1, 388, 0, 11, 8, 0.5f)),
                this.buildControllerAction(-1, 388, 1, 11, 8, 0.5f), 0.8f).then(this.buildControllerAction(-1, 388, 2, 11, 8, 0.5f))
                .then(this.buildRefreshAction(16, 1)).then(this.buildDecalFade(16, 0.25f, 0.0f, 0.8125f, BinaryDecoding.rgb555ToColor(31))),
                this.buildMoveAnimation(16, 2, 10, 0.016f, 0.032f, 0.5f, 0.0f)).then(this.applyTint(3, 0, 0.0f, 1.0f, 0.025f)),
                this.buildDecalFade(16, 0.25f, 0.8125f, 0.0f, BinaryDecoding.rgb555ToColor(31))).then(this.applyTint(2, 0, 1.0f, 0.0f, 0.025f))
                .with(this.makeFlagAction(0, true)).with(this.makeFlagAction(1, true)).with(this.makeFlagAction(2, false))
                .then(this.buildRefreshAction(16, 0)), this.buildFadeAction(0.4f, 0.0f))).attach(this.scene.timeline);
        // Scheduled only after attaching, the same order as the other builders use.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
