/*
 * Builds the caster's chain for effect 496, starts it on the scene timeline and schedules it. The
 * opening position step is combined with a tint from 0 to 0.75, then come five moves with a center
 * effect and a single controller combined at 0.4. After a 0.4 delay come a scale animation and the
 * reverse tint.
 */
package app.ui;

/**
 * Refresh 16 is switched on after the moves and is switched off only after the scale animation,
 * ahead of the closing tint and the 0.6 delay.
 */
public final class SkillEffectType326 extends SkillEffect {
    public SkillEffectType326(Unit unit) {
        super(unit);
    }

    /**
     * Builds the whole action chain, starts it on the scene timeline, then schedules it; the
     * nested end calls must match each sequence or parallel opened.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = ChainCombiner.combineChains(ChainCombiner.combineChains(
                Chain.obtain().sequence().add(this.buildPositionAction(0, 0.6f)),
                this.applyTint(4, 0, 0.0f, 0.75f, 0.025f))
                .add(this.buildMoveAction((byte) 2, (short) 1450, 1, 14, 0.0f, 0.46875f, this.caster))
                .add(this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 1000.0f, 0.0f, this.caster))
                .add(this.buildCenterEffect(1, 1, 480.0f, 480.0f))
                .add(this.buildMoveAction((byte) 2, (short) 1467, 2, 14, 0.0f, 0.9921875f, this.caster))
                .addEffect(this.spawnAutoEffect(496)),
                this.buildControllerAction(-1, 496, 0, 9, 8, 0.4f))
                .add(this.buildMoveAction((byte) 2, (short) 1501, 1, 16, 0.0f, 0.9921875f, this.caster))
                .add(this.buildMoveAction((byte) 2, (short) 1429, 2, 14, 1000.0f, 0.9921875f, this.caster))
                .add(this.buildRefreshAction(16, 1))
                .add(this.buildMoveAnimation(16, 2, 10, 0.0f, 0.032f, 0.5f, 0.0f))
                .end().sequence().parallel().delay(0.4f).sequence()
                .add(this.buildScaleAnimation(14, 2, 20, 0.0f, 0.016f, 0.19995117f, 0.19995117f))
                .add(this.buildRefreshAction(16, 0))
                .add(this.applyTint(4, 0, 0.75f, 0.0f, 0.025f))
                .delay(0.6f).end().end().end().sequence().end()).start(this.scene.timeline);
        // The assignment inside start's receiver has already set pendingSequence, so the chain
        // started on the timeline and the chain scheduled here are the same instance.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
