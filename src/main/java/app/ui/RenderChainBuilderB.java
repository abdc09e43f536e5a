/*
 * Builds a mirrored skill sequence at speed 1: a positioning step, four timed move actions and
 * controller actions in parallel groups, then move and scale animations with a fade.
 */
package app.ui;

public final class RenderChainBuilderB extends SkillEffect {
	public RenderChainBuilderB(final Unit unit) {
		super(unit);
	}
	
	/**
	 * Assigns pendingSequence and attaches it to the stage, then registers it; refresh 16 goes to
	 * 1 in the first group and back to 0 after the fade.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(this.pendingSequence = Chains.create(ChainFactory.begin(Chain.newChain().beginParallel().then(this.buildPositionAction(1, 0.4f)).end().beginParallel().then(this.buildMoveAction((byte) 2, (short) 1421, 1, 16, 0.0f, 0.859375f, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1421, 2, 16, 250.0f, 0.859375f, this.caster)).then(this.buildMoveAction((byte) 2, (short) 1421, 2, 16, 666.6667f, 0.859375f, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 916.6667f, 0.9375f, this.caster)).or(this.spawnAutoEffect(538)).then(this.buildControllerAction(-1, 538, 4, 11, 8, 0.5f))
				.then(this.buildControllerAction(-1, 538, 5, 11, 8, 0.5f)), this.buildControllerAction(-1, 538, 3, 11, 8, 0.5f), 0.2f).then(this.buildControllerAction(-1, 538, 0, 11, 8, 0.5f))
				.then(this.buildControllerAction(-1, 538, 1, 11, 8, 0.5f)).then(this.buildControllerAction(-1, 538, 2, 11, 8, 0.5f)).then(this.buildRefreshAction(16, 1)).end().end().mirror().speed(1.0f).beginParallel()
				.then(this.buildMoveAnimation(16, 2, 7, 0.0f, 0.048f, 0.30004883f, 0.0f)), this.buildScaleAnimation(16, 2, 1, 0.016f, 0.032f, -0.19995117f, 0.19995117f)).then(this.buildFadeAction(0.4f, 0.0f))
				.then(this.buildRefreshAction(16, 0)).end().beginParallel().end()).attach(Pipeline3.stage);
		// Register only after pendingSequence is set, since that field is what gets passed.
		Pipeline3.register(this.pendingSequence);
		return this;
	}
}
