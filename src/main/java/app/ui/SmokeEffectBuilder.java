/*
 * Builds and starts a smoke skill effect. returnSelf1 nests tint, move, controller, refresh and
 * decal-fade actions inside spark, sequence and wrap steps, plays the result on the scene timeline
 * and registers it as pending. The tint ramps from 0 to 0.75 and back. The two decal fades run 0
 * to 0.75 and 0.75 to 0 with the same colour.
 */
package app.ui;

public final class SmokeEffectBuilder extends SkillEffect {
	public SmokeEffectBuilder(Unit context) {
		super(context);
	}

	@Override
	public SkillEffect returnSelf1() {
		(this.pendingSequence = Chains.wrap(Chains.sequence(ChainFactory.spark(ChainCombiner.combineChains(Chain.create().mirror().then(this.buildPositionAction(1, 0.4f)), this.applyTint(4, 0, 0.0f, 0.75f, 0.075f)).then(this.buildMoveAction((byte) 2, (short) 1424, 1, 16, 0.0f, 0.9375f, this.caster)).then(this.buildMoveAction((byte) 2, (short) 1522, 2, 16, 83.333336f, 0.9375f, this.caster)).orWith(this.spawnAutoEffect(169)).then(this.buildControllerAction(-1, 169, 0, 11, 8, 0.5f)), this.buildControllerAction(-1, 169, 1, 11, 8, 0.5f), 0.2f).then(this.buildControllerAction(-1, 169, 2, 11, 8, 0.5f)).then(this.buildRefreshAction(16, 1)).then(this.buildDecalFade(16, 0.25f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(660))), this.buildMoveAnimation(16, 2, 4, 0.0f, 0.032f, 0.5f, 0.0f)).then(this.buildFadeAction(0.4f, 0.0f)).then(this.buildRefreshAction(16, 0)).reverse().mirror().then(this.buildDecalFade(16, 0.25f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(660))), this.applyTint(4, 0, 0.75f, 0.0f, 0.075f))).play(this.scene.timeline);
		// The scene gets the chain object that was just assigned and played.
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
