/*
 * Builds a two-phase action sequence for the caster unit and schedules it on Pipeline3's default
 * target.
 */
package app.ui;

public final class DualBranchLayout extends SkillEffect {
    public DualBranchLayout(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The first phase fades a tint up to 0.9375 and back, sets flag 2 true and flags 1 and 0
        // false, and runs two move steps. It then calls refresh with 1, spawns effect 403 and
        // attaches its controller. The second phase repeats the tint pulse, sets flags 1 and 0
        // true and flag 2 false, and calls refresh with 0. Pipeline2.combine then joins a fade
        // from 0.4 to 0.0.
        this.pendingSequence = Pipeline2.combine(
                ChainCombiner.combineChains(
                    ChainCombiner.combineChains(
                        ChainCombiner.combineChains(
                            Chain.create().beginGroup().add(buildPositionAction(0, 0.4F)),
                        applyTint(4, 0, 0.0F, 0.9375F, 0.05F))
                    .addEffect(makeWhiteTintAction(23))
                    .add(buildDelayAction(4, 0, 1, 1.92F))
                    .add(applyTint(4, 0, 0.9375F, 0.0F, 0.05F))
                    .addEffect(makeFlagAction(2, true))
                    .addEffect(makeFlagAction(1, false))
                    .addEffect(makeFlagAction(0, false))
                    .add(buildMoveAction((byte) 2, (short) 1471, 1, 14, 333.33334F, 0.8984375F, ((SkillEffect)this).caster))
                    .add(buildMoveAction((byte) 2, (short) 1471, 2, 14, 833.3333F, 0.3125F, ((SkillEffect)this).caster))
                    .add(buildRefreshAction(14, 1))
                    .addEffect(spawnAutoEffect(403)),
                    buildControllerAction(-1, 403, 0, 9, 8, 0.5F)),
                applyTint(4, 0, 0.0F, 0.9375F, 0.05F))
            .add(applyTint(4, 0, 0.9375F, 0.0F, 0.05F))
            .addEffect(makeFlagAction(1, true))
            .addEffect(makeFlagAction(0, true))
            .addEffect(makeFlagAction(2, false))
            .add(buildRefreshAction(14, 0)),
            buildFadeAction(0.4F, 0.0F));
        this.pendingSequence.bindTo(Pipeline3.defaultTarget);
        Pipeline3.schedule(this.pendingSequence);
        return this;
    }
}
