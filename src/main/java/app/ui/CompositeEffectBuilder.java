/*
 * Builds one scripted skill effect for a unit. returnSelf1 chains position, move, refresh,
 * controller, decal-fade and fade actions and wraps them in overlays and joins. It then attaches
 * the result to the scene timeline and registers it with the scene.
 */
package app.ui;

public final class CompositeEffectBuilder extends SkillEffect {

	public CompositeEffectBuilder(Unit pokemon) {
		super(pokemon);
	}

	@Override
	public final SkillEffect returnSelf1() {
		(pendingSequence = Factory3.join(EffectWrapper.overlay(Builder.insert(Chain.create().chain()
				.add(buildPositionAction(0, 0.4f)).add(buildMoveAction((byte) 2, (short) 1452, 1, 14, 0f, 0.9375f, caster)).add(buildMoveAction((byte) 2, (short) 1729, 1, 14, 500, 0.8984375f, caster))
				.add(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1500, 0, caster)).add(buildMoveAction((byte) 2, (short) 1358, 2, 14, 1333.3334f, 0.9375f, caster))
				.add(buildRefreshAction(14, 1)).or(spawnAutoEffect(374)).add(buildControllerAction(-1, 374, 0, 9, 8, 0.5f)).add(buildControllerAction(-1, 374, 1, 9, 8, 0.5f))
				.add(buildControllerAction(-1, 374, 2, 9, 8, 0.5f)), buildControllerAction(-1, 374, 3, 9, 8, 0.5f), 1.2f), buildDecalFade(14, 0.5f, 0, 0.75f, BinaryDecoding.rgb555ToColor(32767)), 1.8f),
				buildDecalFade(14, 0.5f, 0.75f, 0, BinaryDecoding.rgb555ToColor(32767))).add(buildRefreshAction(14, 0)).add(buildFadeAction(0.4f, 0)).build().chain()
				.build()).attach(scene.timeline);
		// The chain is first stored in pendingSequence and attached to scene.timeline, and only
		// then handed to the scene as its pending chain. Returning this lets the caller keep
		// working on the same effect.
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
