/*
 * Builds the caster's chain for effect 3184, attaches it to the scene timeline and sets it as the
 * pending chain. Tint 0 to 0.75 and refresh 14 on open the chain, and both are undone before the
 * 0.4 fade.
 */
package app.ui;

public final class SkillEffectType3184 extends SkillEffect {

	public SkillEffectType3184(Unit unituser) {
		super(unituser);
	}

	@Override
	public final SkillEffect returnSelf1() {
		Chain sequence = Chains.join(
			ChainFactory.combine(
				ChainCombiner.combineChains(
					Chain.create().begin().then(buildPositionAction(0, .4F)).then(
						buildRefreshAction(14, 1)).with(
						spawnAutoEffect(3184)),
					applyTint(4, 0, 0.0F, .75F, .05F)).then(buildMoveAction((byte) 2, (short) 1474, 1,
						14, 250F, .8984375F, caster)).then(buildMoveAction((byte) 2, (short) 1509, 2,
						14, 666.6667F, .78125F, caster)).then(buildCenterEffect(1, 0, 240F, 800F)).then(
						buildControllerAction(-1, 3184, 0, 9, 8, .5F)),
				buildScaleAnimation(14, 2, 1, .016F, .16F, 0.0F, .30004883F),
				1.2F),
			applyTint(4, 0, .75F, 0.0F, .05F)).then(buildRefreshAction(14, 0)).then(
				buildFadeAction(.4F, 0.0F)).end().begin().end();
		// The field must hold the chain first, because both attach and setPendingChain read
		// pendingSequence.
		pendingSequence = sequence;
		pendingSequence.attach(scene.timeline);
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
