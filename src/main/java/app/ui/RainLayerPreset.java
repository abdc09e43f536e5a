/*
 * Builds one grouped animation chain for the caster and attaches it to the scene timeline. It
 * opens with triggers and a tint, then two caster moves around a centered effect. Flags 0 and 1
 * are cleared, and id 18 is hidden, refreshed, scaled and moved. The closing steps undo this: the
 * tints reverse, flags 0 and 1 are set again, and 18 is shown and refreshed with 0 instead of 1.
 */
package app.ui;

public final class RainLayerPreset extends SkillEffect {
    public RainLayerPreset(Unit unit) {
        super(unit);
    }

    /**
     * Two nested combineChains calls do the merging. The inner one merges the opening tint into
     * the triggers, and the outer one merges the move animation into the main sequence. An empty
     * trailing group ends the chain.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = ChainCombiner.combineChains(
                ChainCombiner.combineChains(
                        Chain.create()
                                .beginGroup()
                                .appendTrigger(this.makeWhiteTintAction(40))
                                .appendTrigger(this.makeFlagAction(2, true)),
                        this.applyTint(4, 0, 0, 0.9375F, 0.05F)
                )
                        .append(this.buildMoveAction((byte) 2, (short) 1884, 1, 2, 0, 0.546875F, this.caster))
                        .append(this.buildCenterEffect(1, 1, 1280.0F, 480.0F))
                        .append(this.buildMoveAction((byte) 2, (short) 1455, 2, 2, 0, 0.78125F, this.caster))
                        .appendTrigger(this.makeFlagAction(0, false))
                        .appendTrigger(this.makeFlagAction(1, false))
                        .appendTrigger(this.makeHiddenAction(18, true))
                        .append(this.applyTint(3, 0, 0.9375F, 0.0F, 0.05F))
                        .append(this.buildDelayAction(1, 0, -16, 1.6F))
                        .append(this.buildRefreshAction(18, 1))
                        .append(this.buildScaleAnimation(18, 2, 40, 0.0F, 0.016F, -1.0F, -1.0F)),
                this.buildMoveAnimation(18, 2, 1, 0.0F, 0.96F, 0.5F, 0.0F)
        )
                .append(this.applyTint(3, 0, 0, 0.9375F, 0.05F))
                .append(this.applyTint(2, 0, 0.9375F, 0.0F, 0.05F))
                .appendTrigger(this.makeFlagAction(0, true))
                .appendTrigger(this.makeFlagAction(1, true))
                .appendTrigger(this.makeHiddenAction(18, false))
                .append(this.buildRefreshAction(18, 0))
                .endGroup()
                .beginGroup()
                .endGroup()
        ).attach(this.scene.timeline);
        // The scene receives the chain only after attach, so it gets the timeline-bound sequence;
        // the method then returns this.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
