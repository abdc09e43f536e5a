/*
 * Builds one timed effect sequence for the caster and queues it. It starts from a chain scaled by
 * 0.6 of move, position, refresh and controller actions on auto effect 693, overlaps it with a
 * move animation at 0.3 and then with another controller action at 0.58, and blends the result
 * with a scale animation. Refresh resets and a fade close the group before the whole is merged,
 * bound to the main track and enqueued.
 */
package app.ui;

public final class FireballEffectLayer extends SkillEffect {
    public FireballEffectLayer(Unit unit) {
        super(unit);
    }

    /**
     * Each then adds a step after the previous one and each with runs beside it; the overlap
     * weights place the second argument against the chain, and the final refresh actions with 0
     * undo the earlier ones with 1.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Factory3.merge(EffectWrapper.blend(ChainFactory.overlap(CdFactory.createScaled(0.6F)
                .then(this.buildMoveAction((byte) 2, (short) 1489, 1, 14, 0.0F, 0.9921875F, this.caster))
                .then(this.buildMoveAction((byte) 2, (short) 1376, 1, 16, 500.0F, 0.0F, this.caster))
                .then(this.buildPositionAction(1, 0.65F)).then(this.buildRefreshAction(14, 1))
                .with(this.spawnAutoEffect(693)).then(this.buildControllerCopy(693, 2, 9, 11, 0.5F, 240.0F))
                .then(this.buildControllerAction(-1, 693, 4, 11, 8, 0.5F)).then(this.buildRefreshAction(16, 1)),
                this.buildMoveAnimation(16, 2, 8, 0.032F, 0.016F, 0.30004883F, 0.0F), 0.3F)
                .then(this.buildMoveAction((byte) 2, (short) 1652, 2, 16, 0.0F, 0.9921875F, this.caster))
                .then(this.buildMoveAction((byte) 2, (short) 1402, 1, 16, 333.33334F, 0.9921875F, this.caster))
                .then(this.buildControllerAction(-1, 693, 5, 11, 8, 0.5F))
                .then(this.buildControllerAction(-1, 693, 0, 11, 8, 0.5F)),
                this.buildControllerAction(-1, 693, 1, 11, 8, 0.5F), 0.58F),
                this.buildScaleAnimation(16, 2, 1, 0.0F, 0.064F, 0.39990234F, -0.39990234F))
                .then(this.buildRefreshAction(14, 0)).then(this.buildRefreshAction(16, 0))
                .then(this.buildFadeAction(0.4F, 0.0F)).endGroup().nextStep().endGroup()).bindTo(Pipeline3.mainTrack);
        // The sequence is bound to the main track inside the expression above, before this
        // enqueue, and stays reachable through pendingSequence.
        Pipeline3.enqueue(this.pendingSequence);
        // Returns this so the caller can keep chaining on the same effect.
        return this;
    }
}
