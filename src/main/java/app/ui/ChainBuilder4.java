/*
 * Builds and schedules this unit's skill animation chain. A 0.6-scaled step refreshes, spawns
 * effect 197 and runs two move actions toward the caster. It overlaps a controller action and a
 * scale animation and plays once, then is combined with a second controller action. The result is
 * committed, mirrored, delayed 0.6 and mirrored again, then bound to the scene timeline and set as
 * the scene's pending chain.
 */
package app.ui;

public final class ChainBuilder4 extends SkillEffect {

	public ChainBuilder4(Unit act) {
		super(act);
	}

    @Override
    public final SkillEffect returnSelf1() {
		this.pendingSequence =
				Chains.combine(
						Sequence.oncePlay(
						ChainFactory.overlap(
								CdFactory.createScaled(0.6f)
										.then(buildRefreshAction(14, 1))
										.with(spawnAutoEffect(197))
										.then(buildMoveAction(
												(byte) 2,
												(short) 1804,
												1,
												14,
												166.66667f,
												200f / 256f,
												caster))
										.then(buildMoveAction(
												(byte) 2,
												(short) 1804,
												1,
												14,
												800f,
												254f / 256f,
												caster)),
								buildControllerAction(-1, 197, 0, 9, 8, 0.4f),
								0.12f),
						buildScaleAnimation(14, 2, 5, 0f, 0.128f, -0.19995117f, 0.30004883f),
						0.72f),
						buildControllerAction(-1, 197, 0, 9, 8, 0.4f)
				)
						.then(buildRefreshAction(14, 0))
						.commit()
						.mirror()
						.delay(0.6f)
						.commit()
						.mirror()
						.commit();
		this.pendingSequence.bindTo(scene.timeline);
		scene.setPendingChain(this.pendingSequence);
        return this;
    }

}
