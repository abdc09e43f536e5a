/*
 * Builds one fixed timed action chain for the caster and hands it to the scene.
 */
package app.ui;

public final class IntroSceneBuilder extends SkillEffect {
	public IntroSceneBuilder(Unit caster) {
		super(caster);
	}

	/**
	 * The chain positions the caster, sets refresh 14 to 1, and runs three moves and a center
	 * effect alongside spawned effect 471. It then runs controller actions 0 to 5 on effect 471,
	 * the last one appended with a 0.2 timing. A move animation is combined in, and the chain ends
	 * with refresh 14 set to 0 and a fade.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(this.pendingSequence = Pipeline2.combine(Chains.withAnimation(ChainFactory.appendTimed(
				Chain.create().begin().then(this.buildPositionAction(1, 0.4F)).then(this.buildRefreshAction(14, 1))
						.then(this.buildMoveAction((byte) 2, (short) 1720, 1, 16, 333.33334F, 0.9921875F,
								this.caster))
						.then(this.buildMoveAction((byte) 2, (short) 1480, 2, 16, 500.0F, 0.625F, this.caster))
						.then(this.buildMoveAction((byte) 2, (short) 1376, 2, 16, 1166.6666F, 0.0F, this.caster))
						.then(this.buildCenterEffect(2, 1, 800.0F, 320.0F))
						.alongside(this.spawnAutoEffect(471))
						.then(this.buildControllerAction(-1, 471, 0, 11, 8, 0.5F))
						.then(this.buildControllerAction(-1, 471, 1, 11, 8, 0.5F))
						.then(this.buildControllerAction(-1, 471, 2, 11, 8, 0.5F))
						.then(this.buildControllerAction(-1, 471, 3, 11, 8, 0.5F))
						.then(this.buildControllerAction(-1, 471, 4, 11, 8, 0.5F)),
				this.buildControllerAction(-1, 471, 5, 11, 8, 0.5F), 0.2F),
				this.buildMoveAnimation(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F))
						.then(this.buildRefreshAction(14, 0)),
				this.buildFadeAction(0.4F, 0.0F))).attachTo(this.scene.timeline);
		// The same chain is both attached to the scene timeline and registered as the scene's
		// pending chain, and it is kept in pendingSequence.
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
