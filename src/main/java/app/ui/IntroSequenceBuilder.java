/*
 * Skill effect whose build method puts together one nested action chain of decal fades, caster
 * moves, center effects, scale animations, controller actions and refresh steps. Steps are chained
 * in order with then. Overlap and combineChains join a branch to the chain, each with a numeric
 * argument. The result is stored in pendingSequence and handed to the scene.
 */
package app.ui;

/**
 * Skill effect that builds and plays a fixed action sequence.
 */
public final class IntroSequenceBuilder extends SkillEffect {

    public IntroSequenceBuilder(Unit unit) {
        super(unit);
    }

    /**
     * Builds the action sequence, attaches it to the scene pipeline and plays it.
     */
    @Override
    public SkillEffect returnSelf1() {
        // Read from the inside out. The innermost chain starts at CdFactory.createScaled(0.6) and
        // adds decal fades that rise to 0.625 and fall back to 0, caster moves and center effects.
        // Link adds further steps, and overlap joins the scale animation with 0.2. The outer
        // combineChains calls join caster moves with 0.4 and 0.6, and or attaches auto effect 267.
        this.pendingSequence = ChainCombiner.combineChains(
            ChainCombiner.combineChains(
                ChainFactory.overlap(
                    ChainLinker.link(
                        ChainLinker.link(
                            CdFactory.createScaled(0.6F).then(
                                this.buildDecalFade(14, 1.0F, 0.0F, 0.625F, BinaryDecoding.rgb555ToColor(31))).then(
                                this.buildDecalFade(14, 1.0F, 0.625F, 0.0F, BinaryDecoding.rgb555ToColor(31))).then(
                                this.buildMoveAction((byte) 2, (short) 1463, 2, 14, 0.0F, 0.9375F, this.caster)).then(
                                this.buildMoveAction((byte) 2, (short) 1376, 2, 14, 916.6667F, 0.0F, this.caster)).then(
                                this.buildCenterEffect(2, 0, 0.0F, 880.0F)).then(
                                this.buildCenterEffect(2, 1, 640.0F, 160.0F)).then(
                                this.buildMoveAction((byte) 2, (short) 1464, 1, 14, 0.0F, 0.625F, this.caster)).then(
                                this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 916.6667F, 0.0F, this.caster)).then(
                                this.buildMoveAction((byte) 2, (short) 1437, 1, 14, 1000.0F, 0.9921875F, this.caster)).then(
                                this.buildCenterEffect(1, 0, 0.0F, 880.0F)),
                            this.buildCenterEffect(1, 1, 640.0F, 160.0F)).then(
                            this.buildDecalFade(14, 1.0F, 0.0F, 0.625F, BinaryDecoding.rgb555ToColor(31))),
                        this.buildDecalFade(14, 1.0F, 0.625F, 0.0F, BinaryDecoding.rgb555ToColor(31))),
                    this.buildScaleAnimation(14, 2, 1, 0.016F, 0.048F, 0.30004883F, -0.30004883F),
                    0.2F).then(
                    this.buildPositionAction(1, 0.4F)),
                this.buildMoveAction((byte) 2, (short) 1427, 5, 16, 0.0F, 0.0F, this.caster),
                0.4F).or(this.spawnAutoEffect(267)).then(
                this.buildControllerAction(-1, 267, 0, 11, 8, 0.5F)).then(
                this.buildControllerAction(-1, 267, 1, 11, 8, 0.5F)).then(
                this.buildRefreshAction(16, 1)).then(
                this.buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)),
            this.buildMoveAction((byte) 2, (short) 1424, 2, 16, 0.0F, 0.9375F, this.caster),
            0.6F).then(
            this.buildFadeAction(0.4F, 0.0F)).then(
            this.buildRefreshAction(16, 0))
            .end().end().end().beginParallel().end();
        // Binds the chain to the scene's timeline, then registers it as the scene's pending chain.
        this.pendingSequence.attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
