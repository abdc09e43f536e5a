/*
 * Builds a skill effect's animation as one chain of steps. A refresh and scale pair is overlapped
 * with a move, with 0.24f passed to overlap. Tints, moves, centre effects and an auto effect 437
 * follow, with four controller steps and a fifth joined at the end. A reverse tint, a fade and a
 * final refresh close the chain.
 */
package app.ui;

public final class ReverbPreset extends SkillEffect {

	public ReverbPreset(final Unit unit) {
		super(unit);
	}

	/**
	 * The chain is attached to the scene timeline and also kept in pendingSequence. Returning this
	 * lets callers keep calling methods on the same effect.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(this.pendingSequence = Chains
				.join(ChainFactory.overlap(
						Chain.create().begin()
								.then(this.buildRefreshAction(14, 1))
								.then(this.buildScaleAnimation(14, 3, 1, 0.016f, 0.032f, 0.0f,
										0.30004883f)),
						this.buildMoveAction((byte) 2, (short) 1452, 2, 14, 0.0f, 0.8984375f,this.caster), 0.24f)
								.then(this.applyTint(4, 0, 0.0f, 0.75f, 0.05f))
								.then(this.buildMoveAction((byte) 2, (short) 1497, 1, 14, 0.0f, 0.859375f,this.caster))
								.then(this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 333.33334f, 0.0f,this.caster))
								.then(this.buildCenterEffect(1, 0, 0.0f, 320.0f))
								.then(this.buildMoveAction((byte) 2, (short) 1394, 1, 2, 333.33334f, 0.8984375f,this.caster))
								.then(this.buildMoveAction((byte) 2, (short) 1394, 1, 2, 666.6667f, 0.390625f,this.caster))
								.then(this.buildMoveAction((byte) 2, (short) 1560, 2, 2, 1083.3334f,
										0.9921875f,this.caster))
								.then(this.buildMoveAction((byte) 2, (short) 1560, 1, 2, 1616.6666f, 0.9921875f,this.caster))
								.then(this.buildMoveAction((byte) 2, (short) 1560, 2, 2, 2166.6667f,
										0.9921875f,this.caster))
								.then(this.buildCenterEffect(2, 1, 2240.0f, 480.0f)).alongside(this.spawnAutoEffect(437))
								.then(this.buildControllerAction(-1, 437, 0, 0, 0, 0.0f))
								.then(this.buildControllerAction(-1, 437, 1, 0, 0, 0.0f))
								.then(this.buildControllerAction(-1, 437, 2, 0, 0, 0.0f))
								.then(this.buildControllerAction(-1, 437, 3, 0, 0, 0.0f)),
								this.buildControllerAction(-1, 437, 4, 0, 0, 0.0f))
						.then(this.applyTint(4, 0, 0.75f, 0.0f, 0.05f)).then(this.buildFadeAction(0.4f, 0.0f))
						.then(this.buildRefreshAction(14, 0)).end().begin().end())
				.attach(this.scene.timeline);
		// The scene receives the same chain object that was just attached to its timeline.
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
