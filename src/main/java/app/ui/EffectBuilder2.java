/*
 * Builds one fixed skill animation for a unit as a chained sequence and attaches it to the scene
 * timeline when returnSelf1 runs. The chain opens with scaling and a tint, runs caster moves and
 * three controller steps on spawned effect 531, and then pauses. Next it turns hidden action 18
 * on, fades a decal in, runs more controller and move steps, fades decal and tint back out and
 * turns action 18 off. The result is kept in pendingSequence and registered as the scene's pending
 * chain.
 */
package app.ui;

public final class EffectBuilder2 extends SkillEffect {
	public EffectBuilder2(Unit unit) {
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1() {
		Chain chain = ChainCombiner.combineChains(CdFactory.createScaled(0.6f), this.applyTint(4, 0, 0.0f, 0.75f, 0.025f));
		chain = chain.addParallel(this.buildMoveAction((byte)2, (short)1782, 1, 14, 0.0f, 0.9375f, this.caster));
		chain = chain.addParallel(this.buildMoveAction((byte)2, (short)1782, 2, 14, 250.0f, 0.625f, this.caster));

		// The same id ties the spawned effect to all five controller steps that follow.
		int id = 531;
		chain = chain.add(this.spawnAutoEffect(id));
		// The first controller step starts 0.24 after the group begins, and the next two are added
		// in parallel with it.
		chain = ChainFactory.appendDelayed(chain, this.buildControllerAction(-1, id, 0, 9, 8, 0.4f), 0.24f);
		chain = chain.addParallel(this.buildControllerAction(-1, id, 2, 9, 8, 0.4f));
		chain = chain.addParallel(this.buildControllerAction(-1, id, 1, 9, 8, 0.4f)).endGroup();
		chain = chain.endGroup().endGroup().beginParallel();

		chain = chain.pause(0.6f).endGroup().beginParallel().add(this.makeHiddenAction(18, true));
		chain = chain.addParallel(this.buildDecalFade(16, 0.25f, 0.0f, 0.625f, BinaryDecoding.rgb555ToColor(32767)));
		chain = chain.addParallel(this.buildControllerAction(-1, id, 4, 11, 8, 0.4f));
		chain = chain.addParallel(this.buildControllerAction(-1, id, 3, 11, 8, 0.4f));
		chain = chain.addParallel(this.buildMoveAction((byte)2, (short)1452, 2, 16, 166.66667f, 0.859375f, this.caster));
		chain = ChainCombiner.combineChains(chain, this.buildMoveAction((byte)2, (short)1358, 1, 16, 666.6667f, 0.46875f, this.caster));

		chain = chain.addParallel(this.buildDecalFade(16, 0.25f, 0.625f, 0.0f, BinaryDecoding.rgb555ToColor(32767)));
		chain = chain.addParallel(this.applyTint(4, 0, 0.75f, 0.0f, 0.025f));
		chain = chain.add(this.makeHiddenAction(18, false));
		chain = chain.pause(0.6f).endGroup().beginParallel().endGroup();

		this.pendingSequence = chain;
		this.pendingSequence.attachTo(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
