/*
 * Builds a short grouped chain for auto effect 0x1fa and enqueues it on Pipeline3 instead of the
 * scene timeline.
 */
package app.ui;

public final class SkillEffectType336 extends SkillEffect {

    public SkillEffectType336(Unit ql) {
        super(ql);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The chain starts scaled by 0.6 with a delayed effect at 0, adds the spawned effect in
        // parallel with two controllers and a scale animation on slot 0xe, then pauses 0.6.
        pendingSequence = CdFactory.createScaled(0.6f).add(buildDelayedEffect(false, 0.0f))
			.endGroup()
			.beginGroup()
			.addParallel(spawnAutoEffect(0x1fa))
			            .add(buildControllerAction(-1, 0x1fa, 0, 9, 8, 0.4f))
			            .add(buildControllerAction(-1, 0x1fa, 1, 9, 8, 0.4f))
			            .add(buildScaleAnimation(0xe, 2, 1, 0.032f, 0.144f, -0.39990234f, 0.39990234f))
			            .endGroup()
			.beginGroup()
			.pause(0.6f)
			.endGroup()
			.beginGroup()
			.endGroup()
			.beginGroup()
			.endGroup();

        // The chain is attached to Pipeline3.queue before enqueue hands it over.
        pendingSequence.attachTo(Pipeline3.queue);
        Pipeline3.enqueue(pendingSequence);
        return this;
    }
}
