/*
 * Builds one animation chain for the caster step by step, reassigning the local after each builder
 * call, then runs it on the scene timeline and registers it as the scene's pending chain. A tint
 * rising from 0 to 0.8125 at the start is mirrored near the end by one falling from 0.8125 back to
 * 0, and refresh index 16 is raised and later lowered the same way.
 */
package app.ui;

public final class SkillEffectType133 extends SkillEffect {

	public SkillEffectType133 (Unit unit) {
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1 () {
		Chain chain;
		chain = Chain.create();
		chain = chain.beginParallel();
		chain = chain.then(buildPositionAction(0, 0.25F));
		// Each call's result is reassigned, so later steps build on the chain the combiner returns
		// rather than on the old local.
		chain = ChainCombiner.combineChains(chain, applyTint(4, 0, 0.0F, 0.8125F, 0.075F));
		chain = chain.then(buildMoveAction((byte)2, (short)1452, 1, 14, 0.0F, 0.9375F, caster));
		chain = chain.or(spawnAutoEffect(298));
		chain = chain.then(buildControllerAction(-1, 298, 0, 9, 8, 0.5F));
		chain = chain.then(buildControllerAction(-1, 298, 1, 9, 8, 0.5F));
		chain = chain.then(buildRefreshAction(16, 1));
		chain = ChainCombiner.combineChains(chain, buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F));
		chain = chain.then(applyTint(4, 0, 0.8125F, 0.0F, 0.075F));
		chain = chain.then(buildFadeAction(0.25F, 0.0F));
		chain = chain.then(buildRefreshAction(16, 0));
		chain = chain.end();
		chain = chain.beginParallel();
		// The field takes the chain after the final parallel block is closed, and it is this value
		// that is run and registered.
		pendingSequence = chain.end();
		pendingSequence.runOn(scene.timeline);
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
