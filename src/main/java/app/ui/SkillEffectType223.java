/*
 * Defines a skill effect around auto effect 389. returnSelf1 builds a chain through four nested
 * layers: ChainFactory.build, ChainWrapper.wrap, ChainCombiner.combineChains and the final
 * appends. Each layer adds timed, tint, flag and fade actions before the chain is attached to the
 * scene timeline and handed to the scene.
 */
package app.ui;

public final class SkillEffectType223 extends SkillEffect {
	public SkillEffectType223(Unit unit) {
		super(unit);
	}

	/**
	 * The innermost build joins controller steps 6, 5, 2, 4 and 3 with step 1 using 0.2.
	 * Controller step 0, a scale animation, the tint 2 rise from 0 to 0.8125, the flag changes, a
	 * decal fade from 0 to 0.75 and refresh 16 set to 1 come next. The wrap adds a move animation,
	 * and the combine adds tint 3 from 0 to 1. Flags 0, 1 and 2 are then set back, the decal fades
	 * from 0.75 to 0, and refresh 16 returns to 0. Move 1475 runs at 500 through 1000 in 166.67
	 * steps.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(pendingSequence =
			ChainCombiner.combineChains(
					ChainWrapper.wrap(
						ChainFactory.build(
							Chain.create()
								.beginParallel()
								.append(buildPositionAction(1, 0.4F))
								.parallel()
								.beginParallel()
								.append(buildMoveAction((byte) 2, (short) 1475, 1, 16, 333.33334F, 0.9375F, caster))
								.append(buildMoveAction((byte) 2, (short) 1425, 2, 16, 333.33334F, 0.9375F, caster))
								.append(buildMoveAction((byte) 2, (short) 1376, 2, 16, 1666.6666F, 0.0F, caster))
								.append(buildCenterEffect(2, 1, 960.0F, 640.0F))
								.append(buildMoveAction((byte) 2, (short) 1475, 1, 16, 500.0F, 0.78125F, caster))
								.append(buildMoveAction((byte) 2, (short) 1475, 1, 16, 666.6667F, 0.78125F, caster))
								.append(buildMoveAction((byte) 2, (short) 1475, 1, 16, 833.3333F, 0.78125F, caster))
								.append(buildMoveAction((byte) 2, (short) 1475, 1, 16, 1000.0F, 0.78125F, caster))
								.with(makeWhiteTintAction(1))
								.parallel()
								.beginParallel()
								.with(spawnAutoEffect(389))
								.append(buildControllerAction(-1, 389, 6, 11, 8, 0.5F))
								.append(buildControllerAction(-1, 389, 5, 11, 8, 0.5F))
								.append(buildControllerAction(-1, 389, 2, 11, 8, 0.5F))
								.append(buildControllerAction(-1, 389, 4, 11, 8, 0.5F))
								.append(buildControllerAction(-1, 389, 3, 11, 8, 0.5F)),
								buildControllerAction(-1, 389, 1, 11, 8, 0.5F),
								0.2F)
								.append(buildControllerAction(-1, 389, 0, 11, 8, 0.5F))
								.append(buildScaleAnimation(16, 2, 2, 0.0F, 0.064F, -0.19995117F, 0.19995117F))
								.append(applyTint(2, 0, 0.0F, 0.8125F, 0.05F))
								.append(buildTimedAction(2, 0, 4, 0.016F))
								.with(makeFlagAction(2, true))
								.with(makeFlagAction(0, false))
								.with(makeFlagAction(1, false))
								.append(buildDecalFade(16, 0.75F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(0)))
								.append(buildRefreshAction(16, 1)),
								buildMoveAnimation(16, 2, 16, 0.016F, 0.016F, 0.30004883F, 0.0F)),
							applyTint(3, 0, 0.0F, 1.0F, 0.05F))
						.append(applyTint(2, 0, 1.0F, 0.0F, 0.05F))
						.with(makeFlagAction(0, true))
						.with(makeFlagAction(1, true))
						.with(makeFlagAction(2, false))
						.append(buildFadeAction(0.4F, 0.0F))
						.append(buildDecalFade(16, 0.25F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(0)))
						.append(buildRefreshAction(16, 0))
						.parallel()
						.beginParallel()
						.parallel())
						.attach(scene.timeline);
		// The scene gets the chain that the assignment stored and attached.
		scene.setPendingChain(pendingSequence);
		// Returns this so the caller holds the effect after building.
		return this;
	}
}
