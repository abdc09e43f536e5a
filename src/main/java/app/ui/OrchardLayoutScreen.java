/*
 * Skill effect whose returnSelf1 merges two chains through ChainCombiner, plays the result on the
 * scene timeline, and registers it as the scene's pending chain. The chain tints, sets flags,
 * moves with the caster, pauses for 1.4, then restores flags, sets decal alpha and fades.
 */
package app.ui;

public final class OrchardLayoutScreen extends SkillEffect
{
	public OrchardLayoutScreen(Unit unit)
	{
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1()
	{
		// Flag 2 is set true at the start and is not cleared here. Flags 0 and 1 are set false
		// before the moves and true again after the pause.
		this.pendingSequence = ChainCombiner.combineChains(
				Chain.create()
						.beginGroup()
						.orWith(this.makeWhiteTintAction(39))
						.orWith(this.makeFlagAction(2, true)),
				this.applyTint(4, 0, 0.0F, 0.8125F, 0.05F)
		)
				.orWith(this.makeFlagAction(0, false))
				.orWith(this.makeFlagAction(1, false))
				.add(this.applyTint(3, 0, 0.8125F, 0.0F, 0.05F))
				.add(this.buildDelayAction(4, 0, -1, 3.84F))
				.add(this.buildPositionAction(4, 0.4F))
				.orWith(this.makeCustomEffectNamed("3464"))
				.add(this.buildMoveAction((byte) 2, (short) 1536, 1, 16, 0.0F, 0.9375F, this.caster))
				.add(this.buildMoveAction((byte) 2, (short) 1535, 2, 16, 833.3333F, 0.9375F, this.caster))
				.add(this.buildMoveAction((byte) 2, (short) 1630, 1, 16, 1666.6666F, 0.9375F, this.caster))
				.endGroup()
				.pushPause(1.4F)
				.beginGroup()
				.orWith(this.makeFlagAction(0, true))
				.orWith(this.makeFlagAction(1, true))
				.endGroup()
				.beginGroup()
				.add(this.applyTint(4, 0, 0.9375F, 0.0F, 0.05F))
				.add(this.buildDecalAlpha(16, 4))
				.endGroup()
				.add(this.buildFadeAction(0.4F, 0.0F))
				.play(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
