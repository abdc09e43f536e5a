/*
 * Builds a staged skill animation for one unit. returnSelf1 assembles nested groups of move,
 * position, refresh, scale and fade actions into one sequence, stores it in pendingSequence, binds
 * it to the scene timeline, registers it as the scene's pending chain and returns itself.
 */
package app.ui;

public final class SceneLayoutD extends SkillEffect {

    public SceneLayoutD(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Four moves whose fourth argument is 14, a position and a refresh are joined with a scale
        // animation by combineChains, followed by a refresh reset, a 0.2 delay and a group for 16.
        // ChainFactory.overlap then joins this with a second scale animation at 0.08f, and the
        // trailing moves, refresh reset and 0.4 fade are merged. Refresh(14, 1) and refresh(16, 1)
        // are each followed by a matching refresh to 0.
        this.pendingSequence = Chains.merge(ChainFactory.overlap(
                ChainCombiner.combineChains(Chain.create().beginGroup()
                                .add(this.buildMoveAction((byte) 2, (short) 1731, 1, 14, 166.66667f, 0.546875f, this.caster))
                                .add(this.buildMoveAction((byte) 2, (short) 1551, 2, 14, 166.66667f, 0.390625f, this.caster))
                                .add(this.buildMoveAction((byte) 2, (short) 1551, 2, 14, 366.66666f, 0.390625f, this.caster))
                                .add(this.buildMoveAction((byte) 2, (short) 1551, 2, 14, 566.6667f, 0.390625f, this.caster))
                                .add(this.buildPositionAction(0, 0.4f))
                                .add(this.buildRefreshAction(14, 1))
                                .endGroup().beginGroup(),
                        this.buildScaleAnimation(14, 2, 2, 0.0f, 0.24f, -0.100097656f, 0.100097656f))
                        .add(this.buildRefreshAction(14, 0))
                        .then().delay(0.2f)
                        .beginGroup().add(this.buildPositionAction(1, 0.4f))
                        .add(this.buildRefreshAction(16, 1))
                        .endGroup().endGroup().endGroup().beginGroup(),
                this.buildScaleAnimation(16, 2, 2, 0.0f, 0.16f, -0.100097656f, 0.100097656f), 0.08f)
                .add(this.buildMoveAction((byte) 2, (short) 1731, 1, 16, 0.0f, 0.546875f, this.caster))
                .add(this.buildMoveAction((byte) 2, (short) 1551, 2, 16, 0.0f, 0.390625f, this.caster))
                .add(this.buildMoveAction((byte) 2, (short) 1551, 2, 16, 200.0f, 0.390625f, this.caster)),
                this.buildMoveAction((byte) 2, (short) 1551, 2, 16, 400.0f, 0.390625f, this.caster))
                .add(this.buildRefreshAction(16, 0))
                .add(this.buildFadeAction(0.4f, 0.0f))
                .endGroup().beginGroup()
                .endGroup();
        // The sequence is bound to the timeline before the scene takes it as pending. A repeated
        // call replaces the stored sequence.
        this.pendingSequence.bindTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
