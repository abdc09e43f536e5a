/*
 * Skill effect whose behavior is one action chain assembled in returnSelf1(). The chain is
 * attached to the scene's timeline, kept in pendingSequence and passed to the scene as its pending
 * chain. Several states are switched near the chain's start and switched back near its end.
 */
package app.ui;

public final class StageThreeBuilder2 extends SkillEffect {

    public StageThreeBuilder2(Unit ql) {
        super(ql);
    }

    /**
     * The opening steps turn flags 0 and 1 off and flag 2 on, hide element 16 and set refreshes 14
     * and 16 to 1. The closing steps reverse each of these, so a change at one end needs a
     * matching change at the other. The two decal fades on element 16 take the same arguments with
     * the middle pair swapped.
     */
    @Override
    public SkillEffect returnSelf1() {
        (this.pendingSequence = ChainJoiner.join(ChainMerger.merge(ChainFactory.appendTimed(ChainJoiner.join(CdFactory.createScaled(0.6f)
                .then(buildMoveAction((byte) 2, (short) 1783, 0, 2, 0f, 0.46875f, caster))
                .then(buildMoveAction((byte) 2, (short) 1376, 0, 2, 3666.6667f, 0f, caster))
                .then(buildCenterEffect(4, 1, 3200f, 320f))
                .then(buildRefreshAction(14, 1)).then(buildRefreshAction(16, 1)),
                this.applyTint(2, 0, 0.0F, 1.0F, 0.05F))
                .also(makeWhiteTintAction(17)).then(buildDelayAction(4, 0, -1, 1.28f)).also(makeFlagAction(2, true))
                .also(makeFlagAction(1, false)).also(makeFlagAction(0, false))
                .also(makeHiddenAction(16, true))
                .then(buildDecalFade(16, 0.5F, 0f, 0.5F, BinaryDecoding.rgb555ToColor(0x7fff)))
                .then(buildMoveAction((byte) 2, (short) 1535, 1, 0x10, 0f, 0.8984375f, caster)),
                this.buildScaleAnimation(16, 2, 1, 0.016f, 0.128f, 0.0f, 0.30004883f), 0.6f),
                buildDecalFade(16, 0.5F, 0.5F, 0f, BinaryDecoding.rgb555ToColor(0x7fff)))
                .also(makeHiddenAction(16, false))
                .then(buildDelayAction(4, 0, -1, 1.28f))
                .then(buildMoveAnimation(16, 2, 4, 0.032F, 0.032F, 0.5f, 0.0f))
                .then(buildMoveAction((byte) 2, (short) 1779, 2, 0x10, 0f, 0.8984375f, caster)),
                buildMoveAction((byte) 2, (short) 1779, 2, 0x10, 333.33334f, 0.8984375f, caster))
                .then(this.applyTint(2, 0, 0.8125F, 0.0F, 0.05F))
                .also(makeFlagAction(1, true)).also(makeFlagAction(0, true)).also(makeFlagAction(2, false))
                .then(buildRefreshAction(14, 0)).then(buildRefreshAction(16, 0)).pause(0.6f).endGroup().beginGroup()
                .endGroup()).attachTo(this.scene.timeline);
        // Reads the field assigned inside the expression above, so it has to stay after it.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
