/*
 * Builds one long chain around effect 0x274 in returnSelf1, binds it to the scene timeline and
 * hands it to the scene. The chain grows by nesting Sequence.blend calls. Each call takes the
 * chain built so far, one extra action and a time, and the following add calls extend its result.
 * Controller copies with last argument 1200 come first, then rounds of copies with 600. After a
 * 1.44 delay come rounds of controller actions, with a refresh, a scale animation and two moves in
 * the first of them.
 */
package app.ui;

public final class SkillEffectType453 extends SkillEffect {

	/**
	 * The unit is passed straight to the base stage; nothing else is stored here.
	 */
	public SkillEffectType453(Unit unit) {
		super(unit);
	}

	/**
	 * Blend times step by 0.08. The copy rounds on indices 3 to 5 blend at 0.4, 0.48, 0.56 and
	 * 0.64, with the first two copies added and index 5 blended, and the fifth round adds all
	 * three directly. After the delay, move 1762 blends at 1.52. Controller 2 blends at 1.6 and
	 * 1.68, and its last entry goes to Factory3.finish, after which refresh 16 returns to 0 and
	 * decal alpha and the fade end the chain.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		// Assemble the timed action sequence, bind it and hand it to the scene.
		(pendingSequence = Factory3.finish(
				Sequence.blend(
						Sequence.blend(
								Sequence.blend(
										Sequence.blend(
												Sequence.blend(
														Sequence.blend(
																Sequence.blend(
																		ChainFactory
																				.insert(
																						Chain.create().open()
																								.add(buildPositionAction(0, 0.3f))
																								.close().open(),
																						buildMoveAction((byte) 2, (short) 1421, 2, 14, 0f, 0.9375f, caster), 0.32f)
																				.add(buildDecalAlpha(14, 3))
																				.with(spawnAutoEffect(0x274))
																				.add(buildControllerCopy(0x274, 3, 9, 11, 0f, 1200f))
																				.add(buildControllerCopy(0x274, 4, 9, 11, 0f, 1200f)),
																		buildControllerCopy(0x274, 5, 9, 11, 0f, 1200f), 0.4f)
																.add(buildMoveAction((byte) 2, (short) 1407, 1, 16, 0f, 0.9375f, caster))
																.add(buildMoveAction((byte) 2, (short) 1376, 1, 16, 1333.3334f, 0f, caster))
																.add(buildCenterEffect(1, 0, 0f, 1280f))
																.add(buildCenterEffect(1, 1, 960f, 320f))
																.add(buildControllerCopy(0x274, 3, 9, 11, 0f, 600f))
																.add(buildControllerCopy(0x274, 4, 9, 11, 0f, 600f)),
																buildControllerCopy(0x274, 5, 9, 11, 0f, 600f), 0.48f)
														.add(buildControllerCopy(0x274, 3, 9, 11, 0f, 600f))
														.add(buildControllerCopy(0x274, 4, 9, 11, 0f, 600f)),
														buildControllerCopy(0x274, 5, 9, 11, 0f, 600f), 0.56f)
												.add(buildControllerCopy(0x274, 3, 9, 11, 0f, 600f))
												.add(buildControllerCopy(0x274, 4, 9, 11, 0f, 600f)),
												buildControllerCopy(0x274, 5, 9, 11, 0f, 600f), 0.64f)
										.add(buildControllerCopy(0x274, 3, 9, 11, 0f, 600f))
										.add(buildControllerCopy(0x274, 4, 9, 11, 0f, 600f))
										.add(buildControllerCopy(0x274, 5, 9, 11, 0f, 600f))
										.add(buildPositionAction(1, 0.25f)).close().close().next().delay(1.44f).open()
										.add(buildControllerAction(-1, 0x274, 0, 11, 8, 0.5f))
										.add(buildControllerAction(-1, 0x274, 1, 11, 8, 0.5f))
										.add(buildControllerAction(-1, 0x274, 2, 11, 8, 0.5f))
										.add(buildRefreshAction(16, 1))
										.add(buildScaleAnimation(16, 2, 6, 0f, 0.064f, -0.30004883f, 0.30004883f))
										.add(buildMoveAction((byte) 2, (short) 1511, 2, 16, 166.66667f, 0.9375f, caster)),
										buildMoveAction((byte) 2, (short) 1762, 1, 16, 166.66667f, 0.9375f, caster), 1.52f)
								.add(buildControllerAction(-1, 0x274, 0, 11, 8, 0.5f))
								.add(buildControllerAction(-1, 0x274, 1, 11, 8, 0.5f)),
								buildControllerAction(-1, 0x274, 2, 11, 8, 0.5f), 1.6f)
						.add(buildControllerAction(-1, 0x274, 0, 11, 8, 0.5f))
						.add(buildControllerAction(-1, 0x274, 1, 11, 8, 0.5f)),
						buildControllerAction(-1, 0x274, 2, 11, 8, 0.5f), 1.68f)
				.add(buildControllerAction(-1, 0x274, 0, 11, 8, 0.5f))
				.add(buildControllerAction(-1, 0x274, 1, 11, 8, 0.5f)),
				buildControllerAction(-1, 0x274, 2, 11, 8, 0.5f))
				.add(buildRefreshAction(16, 0))
				.add(buildDecalAlpha(14, 4)).add(buildFadeAction(0.25f, 0f)).close().open().close())
				.bindTo(scene.timeline);
		// Registration comes after binding so the scene receives a sequence already attached to
		// its root; returning this lets callers chain further stage calls.
		scene.setPendingChain(pendingSequence);
		return this;
	}

}
