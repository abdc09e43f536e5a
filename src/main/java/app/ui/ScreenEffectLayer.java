package app.ui;

public final class ScreenEffectLayer extends SkillEffect {
    public ScreenEffectLayer(Unit unit) {
        super(unit);
    }

    /**
     * Builds and queues a new sequence on the main track every call; the fade is combined with the
     * chain rather than run after it.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Pipeline2.combine(CdFactory.createScaled(0.6F)
                .then(this.buildMoveAction((byte) 2, (short) 1416, 1, 14, 166.66667F, 0.9921875F, this.caster))
                .then(this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 683.3333F, 0.0F, this.caster))
                .with(this.makeWhiteTintAction(3)).with(this.makeFlagAction(2, true)).endGroup().nextStep()
                .then(this.buildPositionAction(1, 0.4F))
                .then(this.buildMoveAction((byte) 2, (short) 1753, 2, 16, 0.0F, 0.9921875F, this.caster))
                .then(this.buildMoveAction((byte) 2, (short) 1842, 0, 16, 83.333336F, 0.9921875F, this.caster))
                .then(this.buildDelayAction(2, 0, 8, 0.048F))
                .with(this.spawnAutoEffect(706)).then(this.buildControllerAction(-1, 706, 0, 11, 8, 0.5F))
                .then(this.buildControllerAction(-1, 706, 1, 11, 8, 0.5F))
                .then(this.buildControllerAction(-1, 706, 2, 11, 8, 0.5F)).then(this.buildRefreshAction(16, 1))
                .then(this.buildScaleAnimation(16, 2, 1, 0.0F, 0.096F, 0.39990234F, -0.39990234F))
                .then(this.buildMoveAnimation(16, 2, 10, 0.0F, 0.048F, 1.0F, 0.0F))
                .with(this.makeFlagAction(0, false)).with(this.makeFlagAction(1, false)).endGroup().nextStep()
                .with(this.makeFlagAction(0, true)).with(this.makeFlagAction(1, true))
                .then(this.buildRefreshAction(16, 0)), this.buildFadeAction(0.4F, 0.0F))).bindTo(Pipeline3.mainTrack);
        Pipeline3.enqueue(this.pendingSequence);
        return this;
    }
}
