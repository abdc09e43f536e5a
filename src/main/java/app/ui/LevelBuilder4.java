/*
 * Builds a skill animation for the caster and starts it. The chain is assembled, stored as the
 * pending sequence, started on the scene's timeline and then handed to the scene.
 */
package app.ui;

public final class LevelBuilder4 extends SkillEffect {

	public LevelBuilder4(Unit caster) {
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// Sequences.combine joins the second move action with the chain built so far, so the later
		// fade, refresh and final empty begin/end group are added to the combined result.
		Chain sequence = Sequences.combine(Chain.create().begin().add(this.buildPositionAction(1, 0.4F)).end().begin()
				.attach(this.spawnAutoEffect(185)).add(this.buildControllerAction(-1, 185, 0, 11, 8, 0.5F))
				.add(this.buildControllerAction(-1, 185, 1, 11, 8, 0.5F)).add(this.buildRefreshAction(14, 1))
				.add(this.buildControllerAction(-1, 185, 2, 11, 8, 0.5F))
				.add(this.buildScaleAnimation(16, 2, 1, 0.032F, 0.064F, 0.39990234F, -0.39990234F))
				.add(this.buildMoveAction((byte) 2, (short) 1703, 1, 16, 0.0F, 0.9375F, this.caster)),
				this.buildMoveAction((byte) 2, (short) 1475, 2, 16, 0.0F, 0.78125F, this.caster))
				.add(this.buildFadeAction(0.4F, 0.0F)).add(this.buildRefreshAction(14, 0)).end().begin().end();
		// pendingSequence must be set before setPendingChain reads it back below.
		this.pendingSequence = sequence;
		sequence.start(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
