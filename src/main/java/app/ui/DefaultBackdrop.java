/*
 * Builds a fixed timeline of effect actions around the caster and hands it to the scene.
 * returnSelf1 assembles groups with beginParallel and end, stores the chain in pendingSequence,
 * runs it on scene.timeline, registers it as the scene's pending chain and returns this.
 */
package app.ui;

public final class DefaultBackdrop extends SkillEffect {

	public DefaultBackdrop (Unit unit) {
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1 () {
		Chain chain;
		chain = Chain.create();
		chain = chain.beginParallel();
		chain = chain.then(buildPositionAction(1, 0.4F));
		chain = chain.end();
		chain = chain.beginParallel();
		chain = chain.then(buildMoveAction((byte)2, (short)1720, 1, 16, 416.66666F, 0.9921875F, caster));
		chain = chain.then(buildMoveAction((byte)2, (short)1488, 2, 16, 416.66666F, 0.9921875F, caster));
		chain = chain.then(buildMoveAction((byte)2, (short)1720, 0, 16, 416.66666F, 0.9921875F, caster));
		// Effect 409 is spawned here, and the five controller actions below all name that same id,
		// with indexes 0 through 4.
		chain = chain.or(spawnAutoEffect(409));
		chain = chain.then(buildControllerAction(-1, 409, 0, 11, 8, 0.5F));
		chain = chain.then(buildControllerAction(-1, 409, 1, 11, 8, 0.5F));
		chain = chain.then(buildControllerAction(-1, 409, 2, 11, 8, 0.5F));
		chain = chain.then(buildControllerAction(-1, 409, 3, 11, 8, 0.5F));
		chain = chain.then(buildControllerAction(-1, 409, 4, 11, 8, 0.5F));
		chain = chain.parallel();
		chain = chain.delay(0.24F);
		chain = chain.beginParallel();
		chain = chain.then(buildScaleAnimation(16, 2, 4, 0.016F, 0.032F, 0.19995117F, -0.19995117F));
		chain = chain.then(buildRefreshAction(16, 1));
		chain = chain.end();
		chain = chain.end();
		chain = chain.end();
		chain = chain.beginParallel();
		chain = chain.then(buildFadeAction(0.4F, 0.0F));
		// Refresh on slot 16 is set back to 0 here, after the nested group earlier set it to 1.
		chain = chain.then(buildRefreshAction(16, 0));
		chain = chain.end();
		chain = chain.beginParallel();
		chain = chain.end();
		pendingSequence = chain;
		pendingSequence.runOn(scene.timeline);
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
