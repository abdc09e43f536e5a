/*
 * Skill effect whose returnSelf1 builds a nested sequence from its own build helpers, plays it on
 * the scene timeline, and registers it as the scene's pending chain. Each Sequence.sequence level
 * wraps the chain built so far with one more action and a float. Those floats rise with each outer
 * level: 0.4, 0.6, 1.1, 1.5 and 1.9. Pipeline2.build then appends a final fade.
 */
package app.ui;

public final class FlowerLayoutScreen extends SkillEffect
{
	public FlowerLayoutScreen(Unit unit)
	{
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1()
	{
		// Controller actions for id 3018 come in pairs for indexes 0, 2, 1 and 3. The pairs for 0
		// and 2 are split, with one copy added inside a chain and the other passed beside it.
		// Refresh 16 gets 1 mid-way and 0 after the three endGroup calls.
		this.pendingSequence = Pipeline2.build(
				Sequence.sequence(
						Sequence.sequence(
								Sequence.sequence(
										Sequence.sequence(
												ChainFactory.start(
														CdFactory.createScaled(0.6F)
																.add(this.buildMoveAction((byte) 2, (short) 1439, 1, 16, 0.0F, 0.78125F, this.caster))
																.add(this.buildMoveAction((byte) 2, (short) 1717, 2, 16, 0.0F, 0.78125F, this.caster))
																.add(this.buildMoveAction((byte) 2, (short) 1376, 2, 16, 1666.6666F, 0.0F, this.caster))
																.add(this.buildCenterEffect(2, 0, 0.0F, 320.0F))
																.add(this.buildCenterEffect(2, 0, 640.0F, 320.0F))
																.add(this.buildCenterEffect(2, 1, 0.0F, 480.0F))
																.add(this.buildCenterEffect(2, 1, 800.0F, 640.0F))
																.orWith(this.makeCustomEffect(3018))
																.add(this.buildControllerAction(-1, 3018, 0, 9, 11, 0.5F)),
														this.buildControllerAction(-1, 3018, 0, 9, 11, 0.5F),
														0.4F
												)
														.add(this.buildControllerAction(-1, 3018, 2, 9, 11, 0.5F)),
												this.buildControllerAction(-1, 3018, 2, 9, 11, 0.5F),
												0.6F
										)
												.add(this.buildControllerAction(-1, 3018, 1, 9, 11, 0.5F))
												.add(this.buildControllerAction(-1, 3018, 1, 9, 11, 0.5F))
												.add(this.buildControllerAction(-1, 3018, 3, 9, 11, 0.5F))
												.add(this.buildControllerAction(-1, 3018, 3, 9, 11, 0.5F))
												.add(this.buildPositionAction(3, 0.4F)),
										this.buildMoveAction((byte) 2, (short) 1440, 1, 16, 833.3333F, 0.9765625F, this.caster),
										1.1F
								)
										.add(this.buildRefreshAction(16, 1))
										.add(this.buildScaleAnimation(16, 2, 1, 0.016F, 0.048F, 0.30004883F, -0.30004883F)),
								this.buildMoveAnimation(16, 2, 6, 0.0F, 0.032F, 0.30004883F, 0.0F),
								1.5F
						).orWith(this.makeHiddenAction(16, true)),
						this.buildMoveAnimation(16, 1, 1, 0.0F, 0.48F, -20.0F, 10.0F),
						1.9F
				).add(this.buildDecalAlpha(16, 3)).endGroup().endGroup().endGroup().beginGroup().add(this.buildRefreshAction(16, 0)),
				this.buildFadeAction(0.4F, 0.0F)
		).play(this.scene.timeline);
		// The scene receives the sequence only after play has produced it.
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
