/*
 * A SkillEffect whose returnSelf1 builds a timed sequence of move, center, tint, controller,
 * refresh, scale and fade steps around its caster. The sequence is bound to the scene timeline,
 * stored in pendingSequence and handed to the scene.
 */
package app.ui;

public final class FirstStageLayout extends SkillEffect {
    public FirstStageLayout(Unit u) { super(u); }

    @Override
    public SkillEffect returnSelf1() {
        (this.pendingSequence = Pipeline2.combine(ChainMerger.merge(ChainCombiner.combineChains(Chains.create(
                Chain.create().build()
                        .append(buildMoveAction((byte) 2, (short) 1863, 1, 14, 0.0F, 0.9921875F, this.caster))
                        .append(buildCenterEffect(1, 1, 800.0F, 320.0F))
                        .append(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1166.6666F, 0.0F, this.caster))
                        .append(buildMoveAction((byte) 2, (short) 1820, 2, 14, 416.66666F, 0.78125F, this.caster))
                        .append(buildPositionAction(0, 0.3F)).loop()
                        .build(),
                applyTint(2, 0, 0.0F, 0.5F, 0.075F), 0.2F)
                        .orElse(spawnAutoEffect(654))
                        .append(buildControllerAction(-1, 654, 1, 9, 8, 0.25F))
                        .append(buildControllerAction(-1, 654, 2, 9, 8, 0.0F)),
                buildControllerAction(-1, 654, 3, 9, 8, 0.0F)).append(buildRefreshAction(16, 1)),
                buildScaleAnimation(16, 2, 1, 0.0F, 0.032F, 0.100097656F, -0.100097656F))
                        .append(applyTint(2, 0, 0.5F, 0.0F, 0.075F))
                        .append(buildRefreshAction(16, 0)),
                buildFadeAction(0.4F, 0.0F))).bindTo(this.scene.timeline);
        // Runs after the assignment, so the scene gets the sequence already bound to its timeline;
        // returning this lets the call be chained.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
