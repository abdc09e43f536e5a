/*
 * Builds a chain from a 0.6 scaled start with a caster move and auto effect 286, combined at 0.4
 * with a controller copy, then a position step, a 0.8 pause, controllers 0, 1 and 3, a refresh and
 * scale animation joined with another move, a fade and a refresh.
 */
package app.ui;

public final class SkillEffectType121 extends SkillEffect {
	public SkillEffectType121(final Unit caster0) { super(caster0); }

	@Override
	public final SkillEffect returnSelf1() {
		// The controller copy's last argument, 280f + 200f, evaluates to 480.
		pendingSequence =
			Chains.join(
				ChainFactory.create(
					CdFactory.createScaled(0.6f).then(
						buildMoveAction((byte) 2, (short) 1459, 1, 14, 0, 0.859375f, caster)
					).with(spawnAutoEffect(286))
				,buildControllerCopy(286, 2, 9, 11, 0.50f,
						280f + 200f)
				,0.40f)
				.then(buildPositionAction(1, 0.40f))
				.close().close().branch().pause(0.80f).next()
				.then(buildControllerAction(-1, 286,
						0, 11, 8, 0.5f))
				.then(buildControllerAction(-1, 286,
						1, 11, 8, 0.5f))
				.then(buildControllerAction(-1, 286,
						3, 11, 8, 0.5f))
				.then(buildRefreshAction(16, 1))
				.then(buildScaleAnimation(16, 2, 1,
						0.016f, 0.048f, 0.30004883f, -0.30004883f))
					,buildMoveAction((byte) 2, (short) 1475, 2, 16, 0, 0.9375f, caster))
				.then(buildFadeAction(0.40f,0.0f))
				.then(buildRefreshAction(16, 0)).close()
				.next().close()
			;
		pendingSequence.attach(Pipeline3.defaultStage);
		Pipeline3.schedule(pendingSequence);
		return this;
	}
}
