/*
 * Builds and submits one long spell animation: opening tints and flag changes, six move actions,
 * controller actions and decal fades timed into the chain at 0.32, 0.64 and 0.96, then a closing
 * block that undoes the opening state and fades out.
 */
package app.ui;

public final class SpellEffect extends SkillEffect {

	public SpellEffect(Unit caster) {
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// Flags 0 and 1 are cleared and hidden 18 is set here, and the closing block sets them
		// back in the same pairs, so edit both blocks together. The start values of the move
		// actions rise by 416.67 per step, from 0 to 2083.33, and their scaled values are
		// 0.9921875, 0.78125 and 0.703125.
		Chain spawn = ChainCombiner.combineChains(
				Chain.create()
						.beginSequence()
						.andWith(makeWhiteTintAction(38))
						.andWith(makeFlagAction(2, true)),
				applyTint(4, 0, 0, 1, 0.05f))
				.then(buildPositionAction(1, 0.4f))
				.andWith(makeFlagAction(0, false))
				.andWith(makeFlagAction(1, false))
				.then(applyTint(3, 0, 1, 0, 0.05f))
				.then(buildDelayAction(4, 0, 24, 2.88f))
				.andWith(makeHiddenAction(18, true))
				.andWith(spawnAutoEffect(682))
				.then(buildControllerAction(-1, 682, 0, 11, 8, 0f))
				.then(buildMoveAction((byte) 2, (short) 1536, 1, 16, 0f, 0.0078125f * 127f, caster))
				.then(buildMoveAction((byte) 2, (short) 1536, 2, 16, 416.666656f, 0.0078125f * 100f, caster))
				.then(buildMoveAction((byte) 2, (short) 1536, 1, 16, 833.333313f, 0.0078125f * 90f, caster))
				.then(buildMoveAction((byte) 2, (short) 1536, 2, 16, 1250f, 0.0078125f * 127f, caster))
				.then(buildMoveAction((byte) 2, (short) 1536, 1, 16, 1666.66663f, 0.0078125f * 100f, caster))
				.then(buildMoveAction((byte) 2, (short) 1718, 2, 16, 2083.33325f, 0.0078125f * 127f, caster))

				.then(buildRefreshAction(16, 1))
				.then(buildScaleAnimation(16, 2, 6, 0.032f, 0.064f, -0.30004883f, 0.30004883f));
		// Inserts a controller action into the chain at 0.32 and then appends another one.
		Chain spawn2 = TimedChainCombiner.combineAt(
				spawn,
				buildControllerAction(-1, 682, 0, 11, 8, 0f),
				0.32f)
				.then(buildControllerAction(-1, 682, 0, 11, 8, 0f));
		// The decal fade merged at 0.64 runs from 0 to 0.625; the one at 0.96 runs back from 0.625
		// to 0, and the fade appended after it uses colour 28 in place of 31.
		Chain spawn3 = TimedChainMerger.mergeAt(
				spawn2,
				buildDecalFade(16, 0.5f, 0.0f, 0.625f, BinaryDecoding.rgb555ToColor(31)),
				0.64f)
				.then(buildControllerAction(-1, 682, 0, 11, 8, 0f));
		Chain spawn4 = TimedChainMerger.mergeAt(
				spawn3,
				buildDecalFade(16, 0.5f, 0.625f, 0.0f, BinaryDecoding.rgb555ToColor(31)),
				0.96f)
				.then(buildDecalFade(16, 0.5f, 0.0f, 0.625f, BinaryDecoding.rgb555ToColor(28)));
		// The last controller action uses variant 1 with 0.5, where the earlier ones use 0 with 0.
		Chain root = ChainMerger.mergeChains(
				spawn4,
				buildControllerAction(-1, 682, 0, 11, 8, 0f))
				.then(buildControllerAction(-1, 682, 1, 11, 8, 0.5f));

		// Closing block: it sets flags 0 and 1 again, fades the decal out, turns refresh off,
		// unhides 18 and fades the whole effect.
		pendingSequence = ChainCombiner.combineChains(
				root,
				applyTint(3, 0, 0, 1, 0.05f))
				.andWith(makeFlagAction(0, true))
				.andWith(makeFlagAction(1, true))
				.then(applyTint(2, 0, 1, 0, 0.05f))
				.then(buildDecalFade(16, 0.5f, 0.625f, 0.000000f, BinaryDecoding.rgb555ToColor(31)))
				.then(buildRefreshAction(16, 0))
				.andWith(makeHiddenAction(18, false))
				.then(buildFadeAction(0.4f, 0f))
				.end()
				.beginSequence()
				.end();
		pendingSequence.attachTo(Pipeline3.defaultLayer);
		Pipeline3.submit(pendingSequence);
		return this;
	}
}
