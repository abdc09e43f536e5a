/*
 * Plays this skill's effect as one timed chain for the caster, attaches it to the scene's timeline
 * and registers it as the pending chain.
 */
package app.ui;

public final class SkillEffectType443 extends SkillEffect {
	public SkillEffectType443(Unit caster) {
		super(caster);
	}

	/**
	 * After two opening moves, eight 1475 moves alternate their third argument between 1 and 2 and
	 * start at 1000.0 in steps of about 83.33 (1000, 1083.33, 1166.67 … 1583.33). Auto effect 618
	 * gets controller indices 0 and 1 in the chain and index 2 appended at 1.2. The refresh on 16
	 * is set to 1 before the scale animation and back to 0 after the fade.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(this.pendingSequence = Chains.withAnimation(ChainFactory.appendTimed(Chain.create().begin()
				.then(this.buildPositionAction(1, 0.4F)).end().begin()
				.then(this.buildMoveAction((byte) 2, (short) 1476, 1, 16, 0.0F, 0.9375F, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1455, 2, 16, 0.0F, 0.703125F, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1475, 1, 16, 1000.0F, 0.8984375F, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1475, 2, 16, 1083.3334F, 0.8984375F, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1475, 1, 16, 1166.6666F, 0.8984375F, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1475, 2, 16, 1250.0F, 0.8984375F, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1475, 1, 16, 1333.3334F, 0.8984375F, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1475, 2, 16, 1416.6666F, 0.8984375F, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1475, 1, 16, 1500.0F, 0.8984375F, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1475, 2, 16, 1583.3334F, 0.8984375F, this.caster))
				.alongside(this.spawnAutoEffect(618))
				.then(this.buildControllerAction(-1, 618, 0, 11, 8, 0.5F))
				.then(this.buildControllerAction(-1, 618, 1, 11, 8, 0.5F)),
				this.buildControllerAction(-1, 618, 2, 11, 8, 0.5F), 1.2F).then(this.buildRefreshAction(16, 1)),
				this.buildScaleAnimation(16, 2, 7, 0.016F, 0.032F, 0.19995117F, -0.19995117F))
				.then(this.buildFadeAction(0.4F, 0.0F)).then(this.buildRefreshAction(16, 0)).end().begin().end())
				.attachTo(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
