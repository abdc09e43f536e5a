/*
 * Builds a nested chain for effect 3086 and attaches it to the scene's timeline. From the inside
 * out: a position step, a tint with 0 and 0.875, flag 0 cleared and flag 1 set, two moves and the
 * spawned effect. Two more controllers blend in at 0.08 and 0.16, then controllers, a decal fade
 * with 0 and 0.75, a refresh and a move animation follow. A scale animation is combined last, and
 * the closing steps set both flags and take the tint and the decal back to 0.
 */
package app.ui;

public final class SkillEffectType3086 extends SkillEffect {
	public SkillEffectType3086 (final Unit capital) {
		super(capital);
	}

	@Override
	public final SkillEffect returnSelf1 () {
		(pendingSequence = Chains.merge(ChainCombiner.combineChains(Sequence.blend(ChainCombiner.combineChains(
			Chain.create().group().then(buildPositionAction(3, 0.4f)), applyTint(4, 0, 0.f, 0.875f, 0.1f))
				.or(makeFlagAction(0, false)).or(makeFlagAction(1, true))
				.then(buildMoveAction((byte) 2, (short) 1522, 1, 16, 0.f, 0.9375f, caster))
				.then(buildMoveAction((byte) 2, (short) 1458, 2, 16, 1000.f, 0.9375f, caster))
				.or(spawnAutoEffect(3086))
				.then(buildControllerAction(-1, 3086, 0, 3, 1, 0.5f)),
			buildControllerAction(-1, 3086, 2, 3, 1, 0.5f), 0.08f),
			buildControllerAction(-1, 3086, 0, 3, 1, 0.5f), 0.16f)
				.then(buildControllerAction(-1, 3086, 0, 3, 1, 0.5f))
				.then(buildControllerAction(-1, 3086, 1, 3, 1, 0.5f))
				.then(buildDecalFade(16, 1.f, 0.f, 0.75f,
					BinaryDecoding.rgb555ToColor(0x3FF)))
				.then(buildRefreshAction(16, 1))
				.then(buildMoveAnimation(16, 2, 6, 0.016f, 0.032f, 0.19995117f, 0.f)),
			buildScaleAnimation(16, 2, 6, 0.016f, 0.032f, 0.050048828f, -0.050048828f))
				.or(makeFlagAction(0, true)).or(makeFlagAction(1, true))
				.then(buildFadeAction(0.4f, 0.f))
				.then(applyTint(4, 0, 0.875f, 0, 0.1f))
				.then(buildDecalFade(16, 1.f, 0.75f, 0,
					BinaryDecoding.rgb555ToColor(0x3FF)))
				.then(buildRefreshAction(16, 0)).ungroup().group().ungroup()).attachTo(scene.timeline);
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
