/*
 * Builds and starts the timeline of skill 697. A positioning step comes first. Then the skill's
 * effect, four controller actions for indices 0 to 3, two moves and a refresh run in parallel,
 * combined with a scale animation. A fade and a refresh with 0 close it.
 */
package app.ui;

/**
 * Timeline for skill ID 697.
 */
public final class BuildSequenceB extends SkillEffect {
    public BuildSequenceB(Unit caster) { super(caster); }

    @Override public final SkillEffect returnSelf1() {
        Chain timeline = ChainCombiner.combineChains(
            Chain.createSequence().beginParallel().addChain(buildPositionAction(1, 0.4f)).end().beginParallel()
                .add(spawnAutoEffect(697))
                .addChain(buildControllerAction(-1, 697, 0, 11, 8, 0.5f))
                .addChain(buildControllerAction(-1, 697, 1, 11, 8, 0.5f))
                .addChain(buildControllerAction(-1, 697, 2, 11, 8, 0.5f))
                .addChain(buildControllerAction(-1, 697, 3, 11, 8, 0.5f))
                .addChain(buildMoveAction((byte)2, (short)1495, 2, 16, 0f, 100f/256f, caster))
                .addChain(buildMoveAction((byte)2, (short)1651, 1, 16, 0f, 254f/256f, caster))
                .addChain(buildRefreshAction(16, 1)),
            buildScaleAnimation(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
            .addChain(buildFadeAction(0.4f, 0f))
            .addChain(buildRefreshAction(16, 0))
            .end().beginParallel().end();
        // Stored before starting, so pendingSequence and the scene's pending chain refer to the
        // running chain.
        this.pendingSequence = timeline;
        timeline.start(scene.timeline);
        scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
