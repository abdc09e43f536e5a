/*
 * Builds one skill effect's animation as a chain of timed actions, stores it as the pending
 * sequence, attaches it to the scene timeline and registers it with the scene.
 */
package app.ui;

public final class StageLayoutA extends SkillEffect {
	public StageLayoutA(Unit unit) {
		super(unit);
		
	}

	/**
	 * The first group sets flag 2, a tint and a position. The second clears flags 0 and 1 and
	 * hides 14 and 16 while effect 492 runs with its controllers. The closing steps unhide 14 and
	 * 16, set flags 0 and 1 back to true, then fade out and tint.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(this.pendingSequence = ChainFactory.overlap(Chain.create().beginGroup()
				.append(buildDecalFade(16, 0.75F, 0.0F, 0.8125F, BinaryDecoding.rgb555ToColor(0)))
				.include(makeWhiteTintAction(25)).include(makeFlagAction(2, true))
				.append(applyTint(4, 0, 0.0F, 0.8125F, 0.075F))
				.append(buildPositionAction(0, 0.4F)).endGroup().beginGroup().include(makeFlagAction(0, false))
				.include(makeFlagAction(1, false)).append(applyTint(3, 0, 0.8125F, 0.0F, 0.075F))
				.include(makeHiddenAction(14, true)).include(makeHiddenAction(16, true))
				.append(buildMoveAction((byte)2, (short)1483, 1, 14, 0.0F, 0.15625F, this.caster))
				.append(buildMoveAction((byte)2, (short)1872, 2, 14, 0.0F, 0.9375F, this.caster))
				.append(buildDelayAction(4, 0, 1, 1.6F)).include(this.spawnAutoEffect(492))
				.append(buildControllerAction(-1, 492, 0, 9, 8, 0.5F))
				.append(buildControllerAction(-1, 492, 1, 9, 8, 0.5F))
				.append(buildControllerAction(-1, 492, 2, 9, 8, 0.25F))
				.append(buildControllerAction(-1, 492, 3, 9, 8, -0.049987793F))
				.append(applyTint(3, 0, 0.0F, 0.8125F, 0.05F)),
				buildDecalFade(16, 0.75F, 0.8125F, 0.0F, BinaryDecoding.rgb555ToColor(0)), 
				1.5F).include(makeHiddenAction(14, false)).include(makeHiddenAction(16, false))
				.include(makeFlagAction(0, true)).include(makeFlagAction(1, true))
				.append(buildFadeAction(0.4F, 0.0F)).append(applyTint(2, 0, 0.8125F, 0.0F, 0.05F))
				.endGroup().endGroup().endGroup().beginGroup().endGroup()).attachTo(this.scene.timeline);
		
		// The same chain is both attached to the timeline and handed to the scene.
		this.scene.setPendingChain(this.pendingSequence);
		// Returning this lets the caller keep chaining on the effect.
		return this;
	}
}
