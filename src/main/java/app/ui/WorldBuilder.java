/*
 * Builds a fixed chain of caster-bound actions and effects, binds it to Pipeline3.current, and
 * schedules it through Pipeline3. The only override builds the whole chain in one expression and
 * stores it in pendingSequence before scheduling.
 */
package app.ui;

public final class WorldBuilder extends SkillEffect {
    public WorldBuilder(Unit unit) {
        super(unit);
    }

    /**
     * The chain holds a position action, then a group that spawns effect 653 with two caster moves
     * and three center effects. Eleven identical controller copies are layered in at delays from
     * 0.02 to 0.2 in steps of 0.02, plus one at 0.42. A second position action and refresh(16, 1)
     * follow, then a group of two moves and two controller actions merged with a scale animation,
     * then a fade, refresh(16, 0) and an empty closing group.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = ChainCombiner.combineChains(Sequence.blend(Sequence.blend(Sequence.blend(
                Sequence.blend(Sequence.blend(Sequence.blend(Sequence.blend(Sequence.blend(
                Sequence.blend(Sequence.blend(ChainFactory.appendDelayed(Chain.create().beginGroup()
                .add(this.buildPositionAction(0, 0.3F)).endGroup().beginGroup().addEffect(this.spawnAutoEffect(653))
                .add(this.buildMoveAction((byte) 2, (short) 1480, 1, 14, 0.0F, 0.546875F, this.caster))
                .add(this.buildMoveAction((byte) 2, (short) 1863, 2, 14, 0.0F, 0.390625F, this.caster))
                .add(this.buildCenterEffect(1, 0, 0.0F, 1280.0F)).add(this.buildCenterEffect(1, 1, 640.0F, 640.0F))
                .add(this.buildCenterEffect(2, 1, 640.0F, 640.0F)), this.buildControllerCopy(653, 2, 9, 11, 0.5F, 1200.0F),
                0.02F), this.buildControllerCopy(653, 2, 9, 11, 0.5F, 1200.0F), 0.04F),
                this.buildControllerCopy(653, 2, 9, 11, 0.5F, 1200.0F), 0.06F),
                this.buildControllerCopy(653, 2, 9, 11, 0.5F, 1200.0F), 0.08F),
                this.buildControllerCopy(653, 2, 9, 11, 0.5F, 1200.0F), 0.1F),
                this.buildControllerCopy(653, 2, 9, 11, 0.5F, 1200.0F), 0.12F),
                this.buildControllerCopy(653, 2, 9, 11, 0.5F, 1200.0F), 0.14F),
                this.buildControllerCopy(653, 2, 9, 11, 0.5F, 1200.0F), 0.16F),
                this.buildControllerCopy(653, 2, 9, 11, 0.5F, 1200.0F), 0.18F),
                this.buildControllerCopy(653, 2, 9, 11, 0.5F, 1200.0F), 0.2F),
                this.buildControllerCopy(653, 2, 9, 11, 0.5F, 1200.0F), 0.42F).add(this.buildPositionAction(1, 0.4F))
                .add(this.buildRefreshAction(16, 1)).endGroup().endGroup().endGroup().beginGroup()
                .add(this.buildMoveAction((byte) 2, (short) 1536, 1, 16, 0.0F, 0.9921875F, this.caster))
                .add(this.buildMoveAction((byte) 2, (short) 1887, 2, 16, 166.66667F, 0.9921875F, this.caster))
                .add(this.buildControllerAction(-1, 653, 0, 11, 8, 0.5F))
                .add(this.buildControllerAction(-1, 653, 1, 11, 8, 0.5F)),
                this.buildScaleAnimation(16, 2, 4, 0.016F, 0.032F, 0.100097656F, -0.100097656F))
                .add(this.buildFadeAction(0.4F, 0.0F)).add(this.buildRefreshAction(16, 0)).endGroup().beginGroup().endGroup())
                .bind(Pipeline3.current);
        // pendingSequence is set inside the expression above, so it is ready before scheduling.
        // Returning this lets callers chain further calls.
        Pipeline3.schedule(this.pendingSequence);
        return this;
    }
}
