/*
 * Builds one fixed effect chain for the caster, makes the scene timeline its camera and queues it
 * on the scene as the pending chain; returnSelf1 does all of this and returns the effect.
 */
package app.ui;

public final class EffectChainTask extends SkillEffect {

	public EffectChainTask(final Unit caster) {
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// The chain is built inside out. ChainFactory.start wraps the base chain, scaled by 0.6,
		// with time 0.1. Each Sequence.timed wrapper then adds one more action at 0.2, 0.3, 0.4,
		// 0.5, 0.6 and 0.8, and ChainAppender.append adds the last controller action. The four
		// 1452 moves fall at 500, 666.67, 833.33 and 1000, steps of 1000/6. Refresh of 16 goes to
		// 1 partway through and back to 0 at the end.
		pendingSequence = ChainAppender.append(Sequence.timed(Sequence.timed(Sequence.timed(Sequence.timed(
				Sequence.timed(Sequence.timed(ChainFactory.start(CdFactory.createScaled(0.6f)
									.add(buildMoveAction((byte) 2, (short) 1455, 1, 14, 0,
											0.9375f, caster))
									.add(buildMoveAction((byte) 2, (short) 1407, 2, 14, 0,
											0.9375f, caster))
									.add(buildMoveAction((byte) 2, (short) 1376, 2, 14,
											1333.3334f, 0.0f, caster))
									.add(buildCenterEffect(2, 1, 960, 320))
									.add(buildMoveAction((byte) 2, (short) 1452, 1, 16, 500,
											0.9375f, caster))
									.add(buildMoveAction((byte) 2, (short) 1452, 1, 16,
											666.6667f, 0.9375f, caster))
									.add(buildMoveAction((byte) 2, (short) 1452, 1, 16,
											833.3333f, 0.9375f, caster))
									.add(buildMoveAction((byte) 2, (short) 1452, 1, 16, 1000,
											0.9375f, caster))
									.or(spawnAutoEffect(513))
									.add(buildControllerCopy(513, 0, 9, 11, 0.5f, 0.0f))
									.add(buildControllerCopy(513, 1, 9, 11, 0.5f, 0.0f)),
							buildControllerCopy(513, 2, 9, 11, 0.5f, 240.0f), 0.1f
					), buildControllerCopy(513, 2, 9, 11, 0.5f, 240.0f), 0.2f
					).add(buildPositionAction(1, 0.25f)),
					buildControllerCopy(513, 2, 9, 11, 0.5f, 240.0f), 0.3f
			), buildControllerCopy(513, 2, 9, 11, 0.5f, 240.0f), 0.4f
			).add(buildControllerCopy(513, 2, 9, 11, 0.5f, 240.0f))
			.add(buildMoveAnimation(16, 2, 10, 0.016f, 0.016f, 0.19995117f, 0.0f)),
					buildDecalFade(16, 0.25f, 0.0f, 0.8125f, BinaryDecoding.rgb555ToColor(0)), 0.5f
			), buildControllerCopy(513, 2, 9, 11, 0.5f, 240.0f), 0.6f
			).add(buildRefreshAction(16, 1)),
					buildControllerCopy(513, 2, 9, 11, 0.5f, 240.0f), 0.8f
			).add(buildDecalFade(16, 0.25f, 0.8125f, 0.0f, BinaryDecoding.rgb555ToColor(0))),
					buildControllerAction(-1, 513, 2, 11, 8, 0.5f)
			).add(buildFadeAction(0.25f, 0.0f))
			.add(buildRefreshAction(16, 0))
			.end().group().end();
		// The camera is set before the chain goes to the scene.
		pendingSequence.setCamera(scene.timeline);
		scene.setPendingChain(pendingSequence);
		return this;
	}

}
