/*
 * Defines a skill effect whose returnSelf1 builds one nested Chain for the caster out of tints,
 * flag actions, refresh actions, move actions, two auto effects and two controller actions, then
 * plays it. The chain is built from the inside out. The innermost combineChains pairs a 0.6 scaled
 * step and a refresh with a tint. insertAt and attachAt each add one more action with a float
 * argument (0.4, then 0.8). The outer combineChains adds the closing tint ahead of the reset
 * steps. The finished chain is stored in pendingSequence, bound to the main camera and passed to
 * Pipeline3.play.
 */
package app.ui;

public final class AmbientEffectState extends SkillEffect {

    public AmbientEffectState(Unit ql) {
        super(ql);
    }

    /**
     * Every setting made at the start is undone at the end. Tint 2 goes 0 to 1 and later 1 to 0,
     * and tint 3 goes 1 to 0 and later 0 to 1. Flags 0 and 1 go false and flag 2 true, then back.
     * Refresh 14 is issued with 1 and later with 0, and refresh 16 likewise. The controller
     * actions refer to 258 and 257, the same numbers passed to the two spawnAutoEffect calls.
     */
    @Override
    public final SkillEffect returnSelf1() {
        // Tint out, play the moves and effects, then tint back and reset the flags
        Chain cd = ChainCombiner.combineChains(
                ChainLinker.link(
                    Sequence.attachAt(
                        ChainFactory.insertAt(
                            ChainCombiner.combineChains(
                                CdFactory.createScaled(0.6f).then(this.buildRefreshAction(14, 1)),
                                this.applyTint(2, 0, 0.0f, 1.0f, 0.025f)
                            )
                            .then(this.applyTint(3, 0, 1.0f, 0.0f, 0.05f))
                            .with(this.makeWhiteTintAction(12))
                            .then(this.buildDelayAction(2, 8, 0, 0.032f))
                            .with(this.makeFlagAction(0, false))
                            .with(this.makeFlagAction(1, false))
                            .with(this.makeFlagAction(2, true))
                            .then(this.buildMoveAction((byte) 2, (short) 1417, 1, 16, 0.0f, 0.9375f, this.caster))
                            .then(this.buildMoveAction((byte) 2, (short) 1376, 1, 16, 2333.3333f, 0.0f, this.caster))
                            .then(this.buildMoveAction((byte) 2, (short) 1418, 3, 16, 0.0f, 0.859375f, this.caster))
                            .then(this.buildMoveAction((byte) 2, (short) 1376, 3, 16, 2333.3333f, 0.0f, this.caster))
                            .then(this.buildMoveAction((byte) 2, (short) 1488, 2, 16, 666.6667f, 0.9375f, this.caster))
                            .then(this.buildMoveAction((byte) 2, (short) 1488, 2, 16, 1000.0f, 0.9375f, this.caster)),
                            this.buildMoveAction((byte) 2, (short) 1488, 2, 16, 1333.3334f, 0.9375f, this.caster),
                            0.4f
                        )
                        .with(this.spawnAutoEffect(257))
                        .with(this.spawnAutoEffect(258)),
                        this.buildControllerAction(-1, 258, 0, 11, 8, -0.25f),
                        0.8f
                    )
                    .then(this.buildControllerAction(-1, 257, 0, 11, 8, 0.0f))
                    .then(this.buildRefreshAction(16, 1)),
                    this.buildMoveAnimation(16, 2, 14, 0.032f, 0.016f, 0.30004883f, 0.0f)
                ),
                this.applyTint(3, 0, 0.0f, 1.0f, 0.05f)
            )
            .then(this.applyTint(2, 0, 1.0f, 0.0f, 0.025f))
            .with(this.makeFlagAction(1, true))
            .with(this.makeFlagAction(0, true))
            .with(this.makeFlagAction(2, false))
            .then(this.buildRefreshAction(14, 0))
            .then(this.buildRefreshAction(16, 0))
            .pause(0.6f)
            .endGroup()
            .beginGroup()
            .endGroup();
        // pendingSequence is set before binding, so Pipeline3.play receives exactly the chain that
        // was bound to the camera.
        this.pendingSequence = cd;
        cd.bind(Pipeline3.mainCamera);
        // Start playing sequence
        Pipeline3.play(this.pendingSequence);
        return this;
    }
}
