/*
 * Builds the caster's chain from CdFactory.createScaled(0.6), eight sprite moves and auto effect
 * 355, wrapped with a controller copy at 0.4. A sequence scaled by 0.72 with controller index 0
 * follows, combined with a scale animation and ended by a fade. The four 1420 moves start 83.33
 * apart, from 833.33 to 1083.33.
 */
package app.ui;

public final class SkillEffectType189 extends SkillEffect {
	public SkillEffectType189 (Unit unit) {
		super(unit);
	}

	@Override
	public SkillEffect returnSelf1() {
		(pendingSequence = Chains.create(
			 ChainFactory.wrap(
				  CdFactory.createScaled(0.6f)
				  .then(buildMoveAction((byte) 2, (short) 1480, 1, 14, 0, 0.859375f, caster))
				  .then(buildMoveAction((byte) 2, (short) 1407, 2, 14, 0, 0.78125f, caster))
				  .then(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1500, 0.0f, caster))
				  .then(buildMoveAction((byte) 2, (short) 1376, 2, 14, 1500, 0.0f, caster))
				  .then(buildMoveAction((byte) 2, (short) 1420, 1, 16, 833.3333f, 0.9375f, caster))
				  .then(buildMoveAction((byte) 2, (short) 1420, 1, 16, 916.6667f, 0.9375f, caster))
				  .then(buildMoveAction((byte) 2, (short) 1420, 1, 16, 1000, 0.9375f, caster))
				  .then(buildMoveAction((byte) 2, (short) 1420, 1, 16, 1083.3334f, 0.9375f, caster))
				  .or(spawnAutoEffect(355)),
				  buildControllerCopy(355, 1, 9, 11, 0.5f, 0.0f), 0.4f
			 ).then(buildPositionAction(1, 0.4f))
			  .end().end()
			  .beginSequence()
			  .scale(0.72f)
			  .snapshot()
			  .then(buildControllerAction(-1, 355, 0, 11, 8, 0.5f))
			  .then(buildRefreshAction(16, 1)),
			 buildScaleAnimation(16, 2, 1, 0.016f, 0.064f, -0.19995117f, 0.19995117f)
		).then(buildFadeAction(0.4f, 0.0f))
		 .then(buildRefreshAction(16, 0))
		 .end().snapshot().end()).attach(scene.timeline);
		// super.pendingSequence is the same inherited field assigned above, so the scene gets the
		// chain just attached.
		scene.setPendingChain(super.pendingSequence);
		return this;
	}
}
