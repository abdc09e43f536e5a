/*
 * Builds a fixed flash chain for the caster, gives it the scene timeline as its camera and queues
 * it on the scene as pending.
 */
package app.ui;

public final class SpawnFlashEffect extends SkillEffect {

	public SpawnFlashEffect(final Unit caster) {
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// Refresh of 14 is set to 1 at the start and back to 0 at the end. The decal on 14 fades
		// from 0 to 1, holds at 1, then fades to 0 over 0.5. The 32767 tint likewise rises 0 to
		// 0.9375, holds, then drops to 0. The 1724 moves run on two tracks, (1, 14) and (2, 16),
		// at 0, 333.33, 666.67 and 1000, with values falling from 0.78125 to 0.390625, 0.15625 and
		// 0.0390625. A 0.6 pause ends the chain.
		pendingSequence = ChainFactory.start(
				ChainCombiner.combineChains(
						Chain.newChain().group()
								.add(buildPositionAction(0, 0.6f))
								.add(buildRefreshAction(14, 1))
								.end().group()
								.add(buildDecalFade(14, 0.25f, 0f, 1f, BinaryDecoding.rgb555ToColor(0)))
								.add(applyTint(4, 32767, 0f, 0.9375f, 0.05f))
								.add(buildMoveAction((byte) 2, (short) 1724, 1, 14, 0f, 0.78125f, caster))
								.add(buildMoveAction((byte) 2, (short) 1724, 1, 14, 333.33334f, 0.390625f, caster))
								.add(buildMoveAction((byte) 2, (short) 1724, 1, 14, 666.6667f, 0.15625f, caster))
								.add(buildMoveAction((byte) 2, (short) 1724, 1, 14, 1000f, 0.0390625f, caster))
								.add(buildMoveAction((byte) 2, (short) 1724, 2, 16, 0f, 0.78125f, caster))
								.add(buildMoveAction((byte) 2, (short) 1724, 2, 16, 333.33334f, 0.390625f, caster))
								.add(buildMoveAction((byte) 2, (short) 1724, 2, 16, 666.6667f, 0.15625f, caster)),
						buildMoveAction((byte) 2, (short) 1724, 2, 16, 1000f, 0.0390625f, caster)
				).add(buildDecalFade(14, 0.25f, 1f, 1f, BinaryDecoding.rgb555ToColor(0))),
				applyTint(4, 32767, 0.9375f, 0.9375f, 0.025f),
				1f
		).add(
				buildDecalFade(14, 0.5f, 1f, 0.0f, BinaryDecoding.rgb555ToColor(0))
		).add(
				applyTint(4, 32767, 0.9375f, 0.0f, 0.05f)
		).add(
				buildRefreshAction(14, 0)
		).pushPause(0.6f)
		.end().end().end().group().end();
		pendingSequence.setCamera(scene.timeline);
		scene.setPendingChain(pendingSequence);

		return this;
	}

}
