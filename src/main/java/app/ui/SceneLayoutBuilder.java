/*
 * Builds and submits a timed visual sequence for the given unit. returnSelf1 chains position,
 * refresh, tint, effect 626, move, center-effect and controller steps, then overlays decal fades
 * and a move animation. It closes with refreshes, a fade and a closing tint.
 */
package app.ui;

public final class SceneLayoutBuilder extends SkillEffect
{

	public SceneLayoutBuilder(Unit monster)
	{
		super(monster);
	}

	/**
	 * Several steps are paired as start and end. The tint runs 0.0 to 0.75 at the start and 0.75
	 * to 0.0 at the end, the decal fades mirror each other, and refreshes 14 and 16 are set to 1
	 * and later to 0. The sequence is stored in pendingSequence before it is submitted.
	 */
	@Override
	public final SkillEffect returnSelf1()
	{
		(pendingSequence = Factory2.wrap(Chains.finish(Sequence.overlay(Sequence.overlay(ChainFactory.attach(
				Chain.create().begin().then(buildPositionAction(0, 0.4F)).then(buildRefreshAction(14, 1)).then(applyTint(4, 0, 0.0F, 0.75F, 0.05F)).and(spawnAutoEffect(626)).then(
						buildMoveAction((byte)2, (short)1445, 1, 14, 0.0F, 0.859375F, caster)).then(
						buildMoveAction((byte)2, (short)1376, 1, 14, 1500F, 0.0F, caster)).then(
						buildCenterEffect(1, 0, 0.0F, 1440F)).then(buildMoveAction((byte)2,
						(short)1963, 2, 14, 1500F, 0.78125F, caster)).then(
						buildMoveAction((byte)2, (short)1376, 2, 14, 2833.3333F, 0.0F, caster)).then(
						buildCenterEffect(2, 1, 2240F, 480F)).then(
						buildMoveAction((byte)2, (short)1407, 1, 14, 1500F, 0.8984375F, caster)).then(
						buildMoveAction((byte)2, (short)1376, 1, 14, 2833.3333F, 0.0F, caster)).then(
						buildCenterEffect(1, 0, 0.0F, 1440F)).then(
						buildCenterEffect(1, 1, 2240F, 480F)).then(
						buildControllerAction(-1, 626, 1, 9, 8, 0.5F)).then(
						buildControllerAction(-1, 626, 2, 9, 8, 0.5F)).then(
						buildControllerAction(-1, 626, 3, 9, 8, 0.5F)).then(buildControllerAction(-1, 626, 4, 9,
						8, 0.5F)), buildControllerAction(-1, 626, 0, 9, 11, 0.5F),
				1.6F).then(buildPositionAction(1, 0.8F)), buildDecalFade(16, 0.5F, 0.0F, 0.75F,
				BinaryDecoding.rgb555ToColor(0x33ff)), 2.0F).then(buildRefreshAction(16, 1)),
				buildMoveAnimation(16, 2, 8, 0.032F, 0.016F, 0.30004883F, 0.0F), 2.6F),
				buildDecalFade(16, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(0x33ff))).then(
						buildRefreshAction(14, 0)).then(buildRefreshAction(16, 0)).then(
						buildFadeAction(0.4F, 0.0F)), applyTint(4, 0, 0.75F, 0.0F, 0.05F))).on(Pipeline3.DEFAULT);
		Pipeline3.submit(pendingSequence);
		// Returns this so callers can keep chaining on the same effect.
		return this;
	}
}
