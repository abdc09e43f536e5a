/*
 * Starts the timeline of skill 490. A move, the skill's effect and a tint to 0.375, slowed by the
 * 0.6 scale, run combined with a controller copy. The tint then returns to 0, and a pause of 0.6
 * follows.
 */
package app.ui;

/**
 * Timeline for skill ID 490.
 */
public final class WaveTimelineA extends SkillEffect {
    public WaveTimelineA(Unit caster) { super(caster); }

    @Override public final SkillEffect returnSelf1() {
        Chain timeline = ChainCombiner.combineChains(
            CdFactory.createScaled(0.6f)
                .addChain(buildMoveAction((byte)2, (short)1512, 1, 14, 0f, 230f/256f, caster))
                .add(spawnAutoEffect(490))
                .addChain(applyTint(4, 960, 0f, 0.375f, 0.075f)),
            buildControllerCopy(490, 0, 9, 11, 0.25f, 0f))
            .addChain(applyTint(4, 960, 0.375f, 0f, 0.075f))
            .end().beginParallel().pause(0.6f).end().beginParallel().end();
        this.pendingSequence = timeline;
        timeline.start(scene.timeline);
        scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
