/*
 * Builds one skill effect's animation from nested combined and overlapped chains, stores it as the
 * pending sequence, attaches it to the scene timeline and registers it with the scene.
 */
package app.ui;

public final class StageLayoutB extends SkillEffect {
	public StageLayoutB(Unit unit) {
		super(unit);
	}

	/**
	 * The inner chain scales and moves 14 while spawning effect 421 and driving its controller
	 * slot 0, then sets refresh action 16 to 1. The outer overlap adds controller slot 1 and moves
	 * on 16. A final group waits 0.6 and sets refresh 16 back to 0.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(this.pendingSequence = ChainFactory.overlap(
				Chains.join(ChainFactory.overlap(
						ChainCombiner.combineChains(CdFactory.createScaled(0.6F)
								.append(buildMoveAction((byte) 2, (short) 1478, 2, 14, 0.0F, 0.9375F, 
										this.caster)),
								buildScaleAnimation(14, 1, 1, 0.016F, 0.128F, 0.6999512F, 0.5F))
								.append(buildMoveAnimation(14, 2, 6, 0.0F, 0.032F, 0.30004883F, 0.0F))
								.append(buildMoveAction((byte) 2, (short) 1867, 2, 14, 166.66667F, 0.546875F,
										this.caster))
								.append(buildMoveAction((byte) 2, (short) 1376, 2, 14, 666.6667F, 0.0F,
										this.caster)),
						buildMoveAction((byte) 2, (short) 1849, 1, 14, 533.3333F, 0.546875F, this.caster),
						0.6F).append(buildScaleAnimation(14, 1, 1, 0.016F, 0.128F, 1.0F, 1.0F))
						.include(this.spawnAutoEffect(421)),
						buildControllerAction(-1, 421, 0, 9, 8, 0.4F)).append(buildRefreshAction(16, 1))
						.delay(0.6F).endGroup().beginGroup(), 
				buildControllerAction(-1, 421, 1, 11, 8, 0.4F), 0.4F)
				.append(buildMoveAction((byte) 2, (short) 1420, 1, 16, 0.0F, 0.9375F,
						this.caster))
				.append(buildMoveAction((byte) 2, (short) 1420, 2, 16, 83.333336F, 0.9375F,
						this.caster))
				.append(buildMoveAction((byte) 2, (short) 1420, 1, 16, 166.66667F, 0.9375F,
						this.caster))
				.append(buildMoveAnimation(16, 2, 6, 0.0F, 0.032F, 0.30004883F, 0.0F))
				.endGroup().endGroup().endGroup().beginGroup()
				.delay(0.6F).append(buildRefreshAction(16, 0)).endGroup().beginGroup().endGroup())
				.attachTo(this.scene.timeline);
		
		// The chain passed here is the one just attached to the timeline.
		this.scene.setPendingChain(this.pendingSequence);
		// Returns this so calls can be chained.
		return this;
	}
}
