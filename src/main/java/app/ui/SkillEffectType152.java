/*
 * Builds an effect chain for effect 316 in one nested expression, attaches it to Pipeline3.MAIN
 * and schedules it with Pipeline3. Read from the inside out, a sequential run of five moves, a
 * center effect, a refresh and a tint feeds ChainFactory.join with controller step 2 and 0.2F.
 * Chains.merge then adds a move animation, and Pipeline2.combine adds the final fade.
 */
package app.ui;

public final class SkillEffectType152 extends SkillEffect {

	public SkillEffectType152(Unit unit) {
		super(unit);
	}

	/**
	 * Parentheses around the assignment let attach act on the stored chain in the same statement.
	 * Move offsets run 0, 500, 1000, 416.67, 583.33 in call order. The tint with 22912 rises from
	 * 0 to 0.5 inside the run and falls from 0.5 to 0 after the join.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(pendingSequence = Pipeline2.
				combine(
						Chains.
								merge(
										ChainFactory.join(
														Chain.
																create().
																sequential().
																then(buildPositionAction(1, 0.4F)).
																then(buildMoveAction((byte) 2, (short) 1466, 1, 16, 0.0F, 0.78125F, caster)).
																then(buildMoveAction((byte) 2, (short) 1480, 2, 16, 500.0F, 0.625F, caster)).
																then(buildMoveAction((byte) 2, (short) 1376, 2, 16, 1000.0F, 0.0F, caster)).
																then(buildMoveAction((byte) 2, (short) 1511, 0, 16, 416.66666F, 0.390625F, caster)).
																then(buildMoveAction((byte) 2, (short) 1475, 1, 16, 583.3333F, 0.9921875F, caster)).
																then(buildCenterEffect(2, 1, 480.0F, 480.0F)).
																then(buildRefreshAction(14, 1)).
																then(applyTint(4, 22912, 0.0F, 0.5F, 0.05F)).
																alongside(spawnAutoEffect(316)).
																then(buildControllerAction(-1, 316, 0, 11, 8, 0.5F)).
																then(buildControllerAction(-1, 316, 1, 11, 8, 0.5F)),
														buildControllerAction(-1, 316, 2, 11, 8, 0.5F),
														0.2F
												)
												.then(applyTint(4, 22912, 0.5F, 0.0F, 0.05F)),
										buildMoveAnimation(
												16,
												2,
												3,
												0.032F,
												0.016F,
												0.30004883F,
												0.0F
										)
								)
								.then(buildRefreshAction(14, 0)),
						buildFadeAction(0.4F, 0.0F)
				))
				.attach(Pipeline3.MAIN);
		// Schedules the field, which the statement above has already set and attached.
		Pipeline3.schedule(pendingSequence);
		return this;
	}
}
