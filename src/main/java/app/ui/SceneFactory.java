/*
 * Builds two variants of one effect sequence. Each merges a main chain (a position step alongside
 * an auto effect, three caster move steps, a controller copy and controller steps) with a closing
 * visual, then appends a fade. The result is stored in pendingSequence, attached to the scene
 * timeline and handed to the scene. returnSelf1 uses effect 383 and a scale animation with refresh
 * steps 1 and 0 around it; returnSelf2 uses 384 and two decal fades. Both return this.
 */
package app.ui;

public final class SceneFactory extends SkillEffect {

	public SceneFactory(Unit sprite) {
		super(sprite);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// Controller steps run in the order 1, 0, 2 here, whereas returnSelf2 uses 0, 1, 2 with a
		// shorter 0.25 last step.
		pendingSequence = ChainCombiner.combineChains(
				ChainCombiner.combineChains(
						Chain.create().group().then(buildPositionAction(1, 0.325F)).alongWith(spawnAutoEffect(383))
								.then(buildMoveAction(
										(byte) 2,
										(short) 1510,
										1,
										16,
										0.0F,
										0.8984375F,
										caster))
								.then(buildMoveAction(
										(byte) 2,
										(short) 1541,
										2,
										16,
										500.0F,
										0.78125F,
										caster))
								.then(buildMoveAction(
										(byte) 2,
										(short) 1475,
										1,
										16,
										500.0F,
										0.8984375F,
										caster)),
						buildControllerCopy(
								383,
								3,
								9,
								11,
								0.5F,
								240.0F))
						.then(buildControllerAction(-1, 383, 1, 11, 8, 0.5F))
						.then(buildControllerAction(-1, 383, 0, 11, 8, 0.5F))
						.then(buildRefreshAction(16, 1))
						.then(buildControllerAction(-1, 383, 2, 11, 8, 0.5F)),
				buildScaleAnimation(
						16,
						2,
						1,
						0.032F,
						0.064F,
						0.30004883F,
						-0.30004883F))
				.then(buildRefreshAction(16, 0))
				.then(buildFadeAction(0.325F, 0.0F))
				.close()
				.group()
				.close();

		pendingSequence.attachTo(scene.timeline);
		scene.setPendingChain(pendingSequence);
		return this;
	}

	@Override
	public final SkillEffect returnSelf2() {
		Chain chain1;
		// The second and third moves differ from returnSelf1: 1471 at 666.6667 and 1452 at 500.0,
		// against 1541 and 1475.
		Chain chain = chain1 = ChainCombiner.combineChains(
				ChainCombiner.combineChains(
						Chain.create().group().then(buildPositionAction(1, 0.325F)).alongWith(spawnAutoEffect(384))
								.then(buildMoveAction(
										(byte) 2,
										(short) 1510,
										1,
										16,
										0.0F,
										0.8984375F,
										caster))
								.then(buildMoveAction(
										(byte) 2,
										(short) 1471,
										2,
										16,
										666.6667F,
										0.78125F,
										caster))
								.then(buildMoveAction(
										(byte) 2,
										(short) 1452,
										1,
										16,
										500.0F,
										0.8984375F,
										caster)),
						buildControllerCopy(
								384,
								3,
								9,
								11,
								0.5F,
								240.0F))
						.then(buildControllerAction(-1, 384, 0, 11, 8, 0.5F))
						.then(buildControllerAction(-1, 384, 1, 11, 8, 0.5F))
						.then(buildControllerAction(-1, 384, 2, 11, 8, 0.25F)),
				buildDecalFade(
						16,
						0.75F,
						0.0F,
						0.625F,
						BinaryDecoding.rgb555ToColor(992)))
				.then(buildDecalFade(
						16,
						0.75F,
						0.625F,
						0.0F,
						BinaryDecoding.rgb555ToColor(992)))
				.then(buildFadeAction(0.325F, 0.0F))
				.close()
				.group()
				.close();

		// chain and chain1 name the same object, so the field, the timeline and the scene all
		// receive one chain.
		pendingSequence = chain1;
		chain.attachTo(scene.timeline);

		scene.setPendingChain(pendingSequence);
		return this;
	}
}
