/*
 * Builds one skill animation as a single nested expression, stores it in pendingSequence, binds it
 * to the scene timeline and queues it on the scene. Java evaluates the innermost combineChains
 * first, so reading the calls from the inside out gives the order in which the pieces are joined.
 * First come an opening group of tint, flag and position steps, then caster moves with effect 717
 * and its controllers, then a branch delayed by 0.6 of moves, centre effects, fades and more
 * controllers. Last come steps that restore flags, tint, decals and refresh, and a final empty
 * group. The code reads caster and scene and writes pendingSequence, all inherited from
 * SkillEffect.
 */
package app.ui;

/**
 * Every controller action names effect 717, the id given to spawnAutoEffect, so changing the id
 * means changing it at the spawn and at all eleven controller calls together.
 */
public final class SkillEffectType550 extends SkillEffect {
    /**
     * Only passes the unit to SkillEffect; no sequence exists until returnSelf1 runs and assigns
     * pendingSequence.
     */
    public SkillEffectType550(Unit unit) {
        super(unit);
    }

    /**
     * State set early is undone late. Flags 0 and 1 go false after the moves and back to true near
     * the end. Tint 4 opens from 0 to 1, and the final group takes it from 1 to 0. Refresh 16 goes
     * to 1 in the branch and to 0 at the end. Each decal layer rises from 0 to 0.5 and falls back
     * to 0: layer 14 over 1.25 both ways, layer 16 over 0.75 up and 1.25 down. Flag 2 is set true
     * and never reset in this chain. Dropping one side of a pair leaves the unit altered after the
     * chain ends.
     */
    @Override // app.ui.SkillEffect
    public final SkillEffect returnSelf1() {
        // The numeric overlap and blend arguments (1.2, 0.2, 1.0, 1.4) set how the side action
        // lines up with the chain it is joined to.
        this.pendingSequence = Chains.merge(
                Sequence.blend(
                        Sequence.blend(
                                Builder.overlap(
                                        Chains.merge(
                                                Builder.overlap(
                                                        ChainCombiner.combineChains(
                                                                Chain.create().group()
                                                                        .addInstant(makeWhiteTintAction(20))
                                                                        .addInstant(makeFlagAction(2, true))
                                                                        .add(buildPositionAction(0, 0.3f))
                                                                        .end().group(),
                                                                applyTint(4, 0, 0.0f, 1.0f, 0.025f))
                                                                .add(buildMoveAction((byte) 2, (short) 1522, 1, 14, 0.0f, 0.9921875f, this.caster))
                                                                .add(buildMoveAction((byte) 2, (short) 1522, 2, 14, 750.0f, 0.9921875f, this.caster))
                                                                .add(buildMoveAction((byte) 2, (short) 1522, 1, 14, 833.3333f, 0.9921875f, this.caster))
                                                                .add(buildMoveAction((byte) 2, (short) 1908, 2, 14, 1333.3334f, 0.9921875f, this.caster))
                                                                .add(buildMoveAction((byte) 2, (short) 1438, 1, 14, 2166.6667f, 0.9921875f, this.caster))
                                                                .addInstant(makeFlagAction(0, false))
                                                                .addInstant(makeFlagAction(1, false))
                                                                .add(buildDecalFade(14, 1.25f, 0.0f, 0.5f, BinaryDecoding.rgb555ToColor(1023)))
                                                                .addInstant(spawnAutoEffect(717))
                                                                .add(buildControllerAction(-1, 717, 2, 9, 8, 0.5f))
                                                                .add(buildControllerAction(-1, 717, 4, 9, 8, 0.5f))
                                                                .add(buildControllerAction(-1, 717, 9, 9, 8, 0.5f)),
                                                        buildControllerAction(-1, 717, 7, 9, 8, 0.5f), 1.2f),
                                                buildControllerAction(-1, 717, 5, 9, 8, 0.5f)),
                                        buildScaleAnimation(14, 2, 1, 0.0f, 0.096f, 0.39990234f, -0.39990234f), 0.2f)
                                        .add(buildPositionAction(1, 0.4f))
                                        .end()
                                        .end()
                                        .branch()
                                        .withDelay(0.6f)
                                        .group()
                                        .add(buildMoveAction((byte) 2, (short) 1593, 2, 16, 0.0f, 0.5859375f, this.caster))
                                        .add(buildMoveAction((byte) 2, (short) 1885, 1, 16, 0.0f, 0.9921875f, this.caster))
                                        .add(buildMoveAction((byte) 2, (short) 1522, 2, 16, 750.0f, 0.9375f, this.caster))
                                        .add(buildMoveAction((byte) 2, (short) 1748, 3, 16, 0.0f, 0.46875f, this.caster))
                                        .add(buildCenterEffect(3, 0, 0.0f, 1600.0f))
                                        .add(buildCenterEffect(3, 1, 1280.0f, 160.0f))
                                        .add(buildMoveAction((byte) 2, (short) 1376, 3, 16, 1833.3334f, 0.0f, this.caster))
                                        .add(applyTint(4, 0, 1.0f, 0.0f, 0.075f))
                                        .add(buildRefreshAction(16, 1))
                                        .add(buildDecalFade(14, 1.25f, 0.5f, 0.0f, BinaryDecoding.rgb555ToColor(1023)))
                                        .add(buildDecalFade(16, 0.75f, 0.0f, 0.5f, BinaryDecoding.rgb555ToColor(1023)))
                                        .add(buildControllerAction(-1, 717, 8, 11, 8, 0.5f))
                                        .add(buildControllerAction(-1, 717, 0, 11, 8, 0.5f))
                                        .add(buildControllerAction(-1, 717, 1, 11, 8, 0.5f))
                                        .add(buildControllerAction(-1, 717, 6, 11, 8, 0.5f))
                                        .add(buildControllerAction(-1, 717, 3, 11, 8, 0.5f))
                                        .add(buildScaleAnimation(16, 2, 18, 0.0f, 0.032f, 0.19995117f, -0.19995117f)),
                                applyTint(4, 0, 1.0f, 0.0f, 0.075f), 1.0f),
                        buildControllerAction(-1, 717, 5, 11, 8, 0.25f), 1.4f),
                applyTint(4, 0, 0.0f, 1.0f, 0.075f))
                .addInstant(makeFlagAction(1, true))
                .addInstant(makeFlagAction(0, true))
                .end()
                .group()
                .add(applyTint(4, 0, 1.0f, 0.0f, 0.075f))
                .add(buildDecalFade(16, 1.25f, 0.5f, 0.0f, BinaryDecoding.rgb555ToColor(1023)))
                .add(buildRefreshAction(16, 0))
                .add(buildFadeAction(0.4f, 0.0f))
                .end()
                .group()
                .end();
        // Attaching comes before scheduling, so the sequence is bound to the scene timeline when
        // it is queued.
        this.pendingSequence.attachTo(this.scene.timeline);
        // setPendingChain receives the same pendingSequence object that was just assigned and
        // attached, so reassigning the field between these lines would queue a sequence other than
        // the one bound to the timeline.
        this.scene.setPendingChain(this.pendingSequence);
        // Returning this lets a caller chain further calls on the same effect.
        return this;
    }
}
