/*
 * Builds this skill's chain, attaches it to the scene timeline and queues it with the scene.
 * Chains.merge joins the grouped main chain with a scale animation. ChainCombiner.combineChains
 * then joins that result with a tint on 3 rising to 0.8125. The first group applies white tint 34,
 * sets flag 2, raises tint 4, clears flag 0 and positions. The second adds a delay step, clears
 * flag 1, hides elements 14 and 16, lowers tint 3, runs moves and spawns auto effect 614. After a
 * 0.4 pause, the last group moves again and sets refresh 16.
 */
package app.ui;

/**
 * One caster per instance, passed to every move step.
 */
public final class SkillEffectType439 extends SkillEffect {
    public SkillEffectType439(Unit unit) {
        super(unit);
    }

    /**
     * After the combine, state is restored in this order: flag 1 set, elements 14 and 16 shown,
     * fade, tint 4 lowered from 0.8125, refresh 16 reset, and flag 0 set last.
     */
    @Override // app.ui.SkillEffect
    public final SkillEffect returnSelf1() {
        // Controllers on effect 614 are split across groups: 3 and 4 sit in the second group with
        // 9 and 8. A buildControllerCopy step sits in the third group. Indexes 1 and 2 run after
        // the pause with 11 and 8.
        this.pendingSequence = ChainCombiner.combineChains(
                Chains.merge(
                        Chain.create().group()
                                .addInstant(makeWhiteTintAction(34))
                                .addInstant(makeFlagAction(2, true))
                                .add(applyTint(4, 0, 0.0f, 0.8125f, 0.075f))
                                .addInstant(makeFlagAction(0, false))
                                .add(buildPositionAction(0, 0.4f))
                                .end()
                                .group()
                                .add(buildDelayAction(4, -36, 0, 2.56f))
                                .addInstant(makeFlagAction(1, false))
                                .addInstant(makeHiddenAction(14, true))
                                .addInstant(makeHiddenAction(16, true))
                                .add(applyTint(3, 0, 0.8125f, 0.0f, 0.075f))
                                .add(buildMoveAction((byte) 2, (short) 1416, 1, 14, 0.0f, 0.9921875f, this.caster))
                                .add(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1166.6666f, 0.0f, this.caster))
                                .add(buildCenterEffect(1, 0, 0.0f, 1120.0f))
                                .add(buildCenterEffect(1, 1, 960.0f, 160.0f))
                                .addInstant(spawnAutoEffect(614))
                                .add(buildControllerAction(-1, 614, 3, 9, 8, 0.5f))
                                .add(buildControllerAction(-1, 614, 4, 9, 8, 0.5f))
                                .end()
                                .group()
                                .add(buildMoveAction((byte) 2, (short) 1510, 2, 16, 0.0f, 0.78125f, this.caster))
                                .add(buildControllerCopy(614, 0, 9, 11, 0.5f, 360.0f))
                                .add(buildPositionAction(1, 0.4f))
                                .beginSequence()
                                .pushPause(0.4f)
                                .group()
                                .add(buildMoveAction((byte) 2, (short) 1475, 1, 16, 0.0f, 0.9375f, this.caster))
                                .add(buildMoveAction((byte) 2, (short) 1424, 2, 16, 0.0f, 0.9375f, this.caster))
                                .add(buildMoveAction((byte) 2, (short) 1475, 1, 16, 250.0f, 0.46875f, this.caster))
                                .add(buildMoveAction((byte) 2, (short) 1475, 2, 16, 500.0f, 0.15625f, this.caster))
                                .add(buildControllerAction(-1, 614, 1, 11, 8, 0.5f))
                                .add(buildControllerAction(-1, 614, 2, 11, 8, 0.5f))
                                .add(buildRefreshAction(16, 1)),
                        buildScaleAnimation(16, 2, 4, 0.016f, 0.032f, 0.19995117f, -0.19995117f)),
                applyTint(3, 0, 0.0f, 0.8125f, 0.075f))
                .addInstant(makeFlagAction(1, true))
                .addInstant(makeHiddenAction(14, false))
                .addInstant(makeHiddenAction(16, false))
                .add(buildFadeAction(0.4f, 0.0f))
                .add(applyTint(4, 0, 0.8125f, 0.0f, 0.075f))
                .add(buildRefreshAction(16, 0))
                .addInstant(makeFlagAction(0, true))
                .end()
                .group()
                .end();
        // Attaches before scheduling, in the same order the other stages use.
        this.pendingSequence.attachTo(this.scene.timeline);
        // Queues the same object that was stored and attached above.
        this.scene.setPendingChain(this.pendingSequence);
        // Returns the effect, not the chain.
        return this;
    }
}
