/*
 * Builds a skill animation chain for the caster and attaches it to the scene timeline as the
 * scene's pending chain. An opening parallel block applies a tint, hides 18 and positions. A
 * second block runs three moves and two centre effects beside auto effect 404, whose controller
 * steps follow. The closing steps mirror the opening ones: the tint comes back with its two
 * amounts swapped, hidden 18 is set back to false, and refresh 16 goes from 1 to 0.
 */
package app.ui;

public final class PipelineStageTwo extends SkillEffect {

	public PipelineStageTwo(Unit caster) {
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1() {
		Chain baseAction = Chain.create()
				.beginParallel()
				.then(
						this.applyTint(4, 0, 0.0f, 0.8125f, 0.075f))
				.parallel(
						this.makeHiddenAction(18, true))
				.then(
						this.buildPositionAction(0, 0.4f))
				.end()
				.beginParallel()
				.then(
						this.buildMoveAction((byte) 2, (short) 1483, 1, 14, 0f, 0.78125f, this.caster))
				.then(
						this.buildMoveAction((byte) 2, (short) 1417, 2, 14, 0f, 0.8984375f, this.caster))
				.then(
						this.buildMoveAction((byte) 2, (short) 1376, 2, 14, 1333.3334f, 0f, this.caster))
				.then(
						this.buildCenterEffect(1, 0, 0f, 1280f))
				.then(
						this.buildCenterEffect(2, 0, 0f, 1280f)).parallel(
						this.spawnAutoEffect(404));


		// Controller step 1 is built separately and combined through ChainFactory.build; steps 3,
		// 4, 2 and 0 come later, in that order.
		Chain cloneEffect = this.buildControllerAction(-1, 404, 1, 9, 8, 0.5f);
		baseAction = ChainFactory.build(baseAction, cloneEffect);
		baseAction = baseAction.then(
				this.buildMoveAction((byte) 2, (short) 1509, 1, 14, 0f, 0.9375f, this.caster));
		baseAction = baseAction.then(
				this.buildMoveAction((byte) 2, (short) 1358, 2, 14, 0f, 0.78125f, this.caster));


		baseAction = baseAction.then(
				this.buildControllerAction(-1, 404, 3, 9, 8, 0.5f));
		baseAction = baseAction.then(
				this.buildControllerAction(-1, 404, 4, 9, 8, 0.5f));
		baseAction = baseAction.then(
				this.buildControllerAction(-1, 404, 2, 9, 8, 0.5f));
		baseAction = baseAction.then(
				this.buildControllerAction(-1, 404, 0, 9, 8, 0.5f));
		baseAction = baseAction.then(
				this.buildFadeAction(0.3f, 0f));
		baseAction = baseAction.then(
				this.buildRefreshAction(16, 1));
		// Opens a sequence scaled by 0.4 ahead of the scale animation block.
		baseAction = baseAction.beginSequence()
				.scaleBy(0.4f);
		baseAction = baseAction.beginParallel();


		// The scale animation's last two amounts are equal and opposite.
		Chain scaledCloneCd = this.buildScaleAnimation(16, 2, 1, 0.016f, 0.064f, -0.30004883f, 0.30004883f);

		Chain cloneBlock = Chains.wrap(baseAction, scaledCloneCd);
		cloneBlock = cloneBlock.then(
				this.applyTint(4, 0, 0.8125f, 0.0f, 0.075f));
		cloneBlock = cloneBlock.parallel(
				this.makeHiddenAction(18, false));
		cloneBlock = cloneBlock.then(
				this.buildRefreshAction(16, 0));
		cloneBlock = cloneBlock.end();
		cloneBlock = cloneBlock.beginParallel();
		cloneBlock = cloneBlock.end();

		this.pendingSequence = cloneBlock;

		this.pendingSequence.attach(scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
