/*
 * Builds a skill's visual sequence for the caster: timed move actions, centered effects and
 * controller actions run in blended branches, then a fade, with a hidden flag set at the start and
 * cleared at the end.
 */
package app.ui;

public final class RenderChainBuilderA extends SkillEffect {
	public RenderChainBuilderA(final Unit unit) {
		super(unit);
	}
	
	/**
	 * Stores the chain in pendingSequence, attached to the shared stage, before registering it,
	 * and returns this so calls can chain. The refresh actions for 14 and 16 are first called with
	 * 1 and near the end with 0.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(this.pendingSequence = Chains.create(Sequence.blend(ChainFactory.begin(CdFactory.createScaled(0.6f).then(this.buildMoveAction((byte) 2, (short) 1445, 1, 14, 0.0f, 0.9921875f, this.caster)).then(this.buildCenterEffect(1, 0, 0.0f, 960.0f)).then(this.buildCenterEffect(1, 1, 800.0f, 160.0f))
						.then(this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 1000.0f, 0.0f, this.caster)).then(this.buildRefreshAction(14, 1)).or(this.spawnAutoEffect(700))
						.then(this.buildControllerAction(-1, 700, 1, 9, 8, 0.049987793f)), this.buildControllerAction(-1, 700, 1, 9, 8, 0.049987793f), 0.64f).or(this.makeHiddenAction(18, true))
						.then(this.buildRefreshAction(16, 1)).then(this.buildPositionAction(1, 0.4f)).then(this.buildControllerAction(-1, 700, 1, 11, 8, 0.0f))
						.then(this.buildControllerAction(-1, 700, 1, 11, 8, 0.049987793f)), this.buildControllerAction(-1, 700, 2, 11, 8, 0.049987793f), 1.04f).then(this.buildControllerAction(-1, 700, 0, 11, 8, 0.5f))
						.then(this.buildMoveAction((byte) 2, (short) 1445, 2, 16, 0.0f, 0.9921875f, this.caster)).then(this.buildCenterEffect(2, 0, 0.0f, 1280.0f)).then(this.buildCenterEffect(2, 1, 800.0f, 480.0f))
						.then(this.buildMoveAction((byte) 2, (short) 1376, 2, 16, 1333.3334f, 0.0f, this.caster)).then(this.buildMoveAction((byte) 2, (short) 1568, 1, 16, 666.6667f, 0.9921875f, this.caster)),
				this.buildMoveAnimation(16, 2, 12, 0.032f, 0.016f, 0.30004883f, 0.0f)).then(this.buildRefreshAction(14, 0)).then(this.buildRefreshAction(16, 0)).then(this.buildFadeAction(0.4f, 0.0f))
				.or(this.makeHiddenAction(18, false)).reverse().loop().reverse()).attach(Pipeline3.stage);
		// Registration comes after attaching, so the sequence already has its stage.
		Pipeline3.register(this.pendingSequence);
		return this;
	}
}
