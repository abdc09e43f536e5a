/*
 * Builds a fixed effect sequence for the casting unit, stores it in pendingSequence, attaches it
 * to the scene's timeline and makes it the scene's pending chain.
 */
package app.ui;

public final class EffectPresetThree2 extends SkillEffect {

	public EffectPresetThree2(Unit unituser) {
		super(unituser);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// Both decal fades pass the same colour, since 32767 equals 0x7fff; tint channel 4 rises
		// from 0 to 1 early and falls from 1 to 0 near the end, and refresh 16 goes from 1 to 0.
		Chain sequence = Chains.join(ChainFactory.combine(CdFactory.createScaled(.6F).then(
			buildMoveAction((byte) 2, (short) 1457, 1, 16, 0.0F, .8984375F, caster)).then(
				buildMoveAction((byte) 2, (short) 1358, 2, 16, 0.0F, .625F, caster)).then(
					applyTint(4, 0, 0.0F, 1.0F, .05F)).with(spawnAutoEffect(347)),
			buildControllerCopy(347, 0, 9, 11, .5F, 0.0F), .6F).then(buildPositionAction(1, .35F))
				.then(buildMoveAction((byte) 2, (short) 1488, 2, 16, 1000F, .9375F, caster)).then(
					buildMoveAction((byte) 2, (short) 1488, 1, 16, 1583.3334F, .9375F, caster))
				.then(buildDecalFade(16, 1.0F, 0.0F, .375F, BinaryDecoding.rgb555ToColor(32767)))
				.then(buildRefreshAction(16, 1)),
			buildControllerAction(-1, 347, 1, 11, 8, .5F)).then(buildFadeAction(.4F, 0.0F)).then(
				applyTint(4, 0, 1.0F, 0.0F, .05F)).then(
				buildDecalFade(16, 1.0F, .375F, 0.0F, BinaryDecoding.rgb555ToColor(0x7fff))).then(
				buildRefreshAction(16, 0)).end().begin().end();
		pendingSequence = sequence;
		pendingSequence.attach(scene.timeline);
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
