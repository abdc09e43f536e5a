/*
 * Builds the timed action chain that plays this skill's effect for the caster and hands it to the
 * scene. returnSelf1 assembles every step in one nested expression. It binds the finished chain to
 * the scene's timeline and then registers it as the scene's pending chain.
 */
package app.ui;

public final class SkillEffectType414 extends SkillEffect {
	public SkillEffectType414(Unit caster) {
		super(caster);
	}

	/**
	 * The opening tint runs 0.0 to 0.75 and the closing tint runs it back, 0.75 to 0.0. Controller
	 * actions for auto effect 589 use indices 0 to 14, each once, in three sets of five that step
	 * by 3: 1, 4, 7, 10, 13, then 2, 5, 8, 11, 14, then 0, 3, 6, 9, 12. Each set is blended with
	 * the same move animation, at weights 1.0, then 2.0, then the default.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(this.pendingSequence = Chains.attach(Sequence.blend(ChainFactory.wrap(Chain.create().open().add(this.applyTint(4, 0, 0.0F, 0.75F, 0.025F)).add(this.buildPositionAction(1, 0.4F)).close().open()
				.add(this.buildMoveAction((byte)2, (short)1418, 3, 16, 0.0F, 0.46875F, this.caster))
				.add(this.buildMoveAction((byte)2, (short)1376, 3, 16, 3000.0F, 0.9921875F, this.caster))
				.add(this.buildMoveAction((byte)2, (short)1417, 1, 16, 0.0F, 0.8984375F, this.caster)).add(this.buildCenterEffect(1, 1, 2560.0F, 640.0F))
				.add(this.buildMoveAction((byte)2, (short)1376, 1, 16, 3416.6667F, 0.0F, this.caster))
				.add(this.buildMoveAction((byte)2, (short)1475, 2, 16, 166.66667F, 0.9375F, this.caster))
				.add(this.buildMoveAction((byte)2, (short)1475, 2, 16, 1166.6666F, 0.9375F, this.caster))
				.add(this.buildMoveAction((byte)2, (short)1475, 2, 16, 2000.0F, 0.9375F, this.caster)).addTrigger(this.spawnAutoEffect(589))
				.add(this.buildControllerAction(-1, 589, 1, 11, 8, 0.0F)).add(this.buildControllerAction(-1, 589, 4, 11, 8, 0.0F)).add(this.buildControllerAction(-1, 589, 7, 11, 8, 0.0F))
				.add(this.buildControllerAction(-1, 589, 10, 11, 8, 0.0F)).add(this.buildControllerAction(-1, 589, 13, 11, 8, 0.0F)),
				this.buildMoveAnimation(16, 2, 2, 0.016F, 0.032F, 0.5F, 0.0F), 1.0F).add(this.buildControllerAction(-1, 589, 2, 11, 8, 0.0F))
				.add(this.buildControllerAction(-1, 589, 5, 11, 8, 0.0F)).add(this.buildControllerAction(-1, 589, 8, 11, 8, 0.0F)).add(this.buildControllerAction(-1, 589, 11, 11, 8, 0.0F))
				.add(this.buildControllerAction(-1, 589, 14, 11, 8, 0.0F)), this.buildMoveAnimation(16, 2, 2, 0.016F, 0.032F, 0.5F, 0.0F), 2.0F)
				.add(this.buildControllerAction(-1, 589, 0, 11, 8, 0.0F)).add(this.buildControllerAction(-1, 589, 3, 11, 8, 0.0F)).add(this.buildControllerAction(-1, 589, 6, 11, 8, 0.0F))
				.add(this.buildControllerAction(-1, 589, 9, 11, 8, 0.0F)).add(this.buildControllerAction(-1, 589, 12, 11, 8, 0.0F)),
				this.buildMoveAnimation(16, 2, 2, 0.016F, 0.032F, 0.5F, 0.0F)).add(this.applyTint(4, 0, 0.75F, 0.0F, 0.025F)).add(this.buildFadeAction(0.4F, 0.0F))
				.close().open().close()).bind(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
