/*
 * Builds a caster's skill animation as a chained timeline, stores it in pendingSequence, attaches
 * it to the scene timeline and registers it as the scene's pending chain. Both variants share the
 * same core: a scaled move combined with a move animation, a branch after a 0.32 delay that opens
 * a group, and a closing decal fade, refresh and fade. They differ in the effect id, the
 * controller indices and the extra blending and mixing stages.
 */
package app.ui;

public final class FireballSequence extends SkillEffect {
	public FireballSequence(Unit caster) {
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// Effect 334 is spawned inside the group, followed by three controller actions for indices
		// 0, 1 and 2. The two decal fades share one colour and swap their last two levels, 0 to
		// 0.75 and then 0.75 to 0.
		this.pendingSequence =
			Chains.sequence(
				ChainCombiner.combineChains(
					CdFactory.createScaled(0.6F).append(buildMoveAction((byte) 2, (short) 1447, 1, 14, 0.0F, 0.859375F, caster)),
					buildMoveAnimation(14, 2, 1, 0.016F, 0.096F, 1.0F, 0.0F))
					.append(buildPositionAction(1, 0.4F)).branch().delay(0.32F).openGroup().include(spawnAutoEffect(334))
					.append(buildRefreshAction(16, 1))
					.append(buildDecalFade(16, 0.75F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(21140)))
					.append(buildControllerAction(-1, 334, 0, 11, 8, 0.5F))
					.append(buildControllerAction(-1, 334, 1, 11, 8, 0.5F))
					.append(buildControllerAction(-1, 334, 2, 11, 8, 0.5F))
					.append(buildMoveAction((byte) 2, (short) 1478, 1, 16, 0.0F, 0.8984375F, caster)),
				buildMoveAction((byte) 2, (short) 1420, 2, 16, 0.0F, 0.703125F, caster))
				.append(buildDecalFade(16, 0.75F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(21140)))
				.append(buildRefreshAction(16, 0))
				.append(buildFadeAction(0.4F, 0.0F))
				.closeGroup().openGroup().closeGroup();
		// Both calls use the same pendingSequence, so it must be assigned first; returning this
		// lets callers chain.
		this.pendingSequence.attachTo(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}


	@Override
	public final SkillEffect returnSelf2() {
		// Effect 335 with controller indices 0, 2 and 3. After a 0.4 delay, a second group adds
		// two moves. That result is blended with a controller copy at 0.8, mixed with a scale
		// animation at 1.4, and ends with a 0.6 fade.
		this.pendingSequence =
		ChainMixer.mix(
			Sequence.blend(
				Chains.sequence(
					ChainCombiner.combineChains(
						CdFactory.createScaled(0.6F).append(buildMoveAction((byte) 2, (short) 1447, 1, 14, 0.0F, 0.859375F, caster)),
						buildMoveAnimation(14, 2, 1, 0.016F, 0.096F, 1.0F, 0.0F))
						.append(buildPositionAction(1, 0.4F)).branch().delay(0.32F).openGroup().include(spawnAutoEffect(335))
						.append(buildRefreshAction(16, 1))
						.append(buildDecalFade(16, 0.75F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(21140)))
						.append(buildControllerAction(-1, 335, 0, 11, 8, 0.5F))
						.append(buildControllerAction(-1, 335, 2, 11, 8, 0.5F))
						.append(buildControllerAction(-1, 335, 3, 11, 8, 0.5F))
						.append(buildMoveAction((byte) 2, (short) 1478, 1, 16, 0.0F, 0.8984375F, caster)),
					buildMoveAction((byte) 2, (short) 1420, 2, 16, 0.0F, 0.703125F, caster))
					.append(buildDecalFade(16, 0.75F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(21140)))
					.append(buildRefreshAction(16, 0))
					.append(buildFadeAction(0.4F, 0.0F))
					.delay(0.4F).closeGroup()
					.openGroup()
					.append(buildMoveAction((byte) 2, (short) 1510, 1, 2, 0.0F, 0.9375F, caster))
					.append(buildMoveAction((byte) 2, (short) 1358, 2, 14, 833.3333F, 0.9375F, caster)),
				buildControllerCopy(335, 1, 11, 9, 0.5F, 552.0F),
				0.8F)
			, buildScaleAnimation(14, 2, 1, 0.0F, 0.064F, 0.30004883F, -0.30004883F)
			, 1.4F
		).append(buildFadeAction(0.6F, 0.0F)).closeGroup().closeGroup()
			.closeGroup().openGroup().closeGroup();
		this.pendingSequence.attachTo(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
