/*
 * Gives a skill effect two animations, each one chain of caster moves, centre effects and
 * controller actions on its own auto effect (239 or 240). Each chain is started on the scene's
 * timeline, then set as the scene's pending chain, and the effect is returned. Each rising tint or
 * fade is matched by a falling one.
 */
package app.ui;

public final class SkillEffectType76 extends SkillEffect {
	public SkillEffectType76(final Unit caster) {
		super(caster);
	}

	/**
	 * The tint rises from 0 to 0.625 behind a 0.6 pause at the start and falls back behind another
	 * 0.6 pause, passed as Pipeline2.finish's second argument. Between them the decal fade in
	 * colour 1023 runs 0 to 0.8125 and back three times; five calls are wrapped by concat and
	 * combineChains and the sixth is pushed. Controller action 0 on 239 is inserted with 0.6.
	 */
	@Override
	public final SkillEffect returnSelf2() {
		(this.pendingSequence = Pipeline2.finish(ChainCombiner.combineChains(ChainCombiner.combineChains(ChainCombiner.combineChains(ChainCombiner.combineChains(Chains.concat(ChainFactory.insertAt(ChainCombiner.combineChains(Chain.create().beginParallel().pushPause(0.6f), this.applyTint(2, 0, 0.0f, 0.625f, 0.075f)).push(this.buildMoveAction((byte)2, (short)1497, 1, 14, 0.0f, 0.8984375f, this.caster)).push(this.buildMoveAction((byte)2, (short)1480, 2, 14, 0.0f, 0.78125f, this.caster)).push(this.buildMoveAction((byte)2, (short)1376, 1, 14, 1833.3334f, 0.0f, this.caster)).push(this.buildMoveAction((byte)2, (short)1376, 2, 14, 1833.3334f, 0.0f, this.caster)).push(this.buildCenterEffect(1, 0, 0.0f, 1920.0f)).push(this.buildCenterEffect(2, 0, 0.0f, 1920.0f)).push(this.buildCenterEffect(1, 1, 1120.0f, 640.0f)).push(this.buildCenterEffect(2, 1, 1120.0f, 640.0f)).pushAction(this.spawnAutoEffect(239)), this.buildControllerAction(-1, 239, 0, 9, 8, 0.4f), 0.6f), this.buildDecalFade(14, 0.25f, 0.0f, 0.8125f, BinaryDecoding.rgb555ToColor(1023))), this.buildDecalFade(14, 0.25f, 0.8125f, 0.0f, BinaryDecoding.rgb555ToColor(1023))), this.buildDecalFade(14, 0.25f, 0.0f, 0.8125f, BinaryDecoding.rgb555ToColor(1023))), this.buildDecalFade(14, 0.25f, 0.8125f, 0.0f, BinaryDecoding.rgb555ToColor(1023))), this.buildDecalFade(14, 0.25f, 0.0f, 0.8125f, BinaryDecoding.rgb555ToColor(1023))).push(this.buildDecalFade(14, 0.25f, 0.8125f, 0.0f, BinaryDecoding.rgb555ToColor(1023))).end().beginParallel().end().beginParallel().pushPause(0.6f), this.applyTint(2, 0, 0.625f, 0.0f, 0.075f))).start(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}

	/**
	 * makeFlagAction(0, false) near the start is undone by makeFlagAction(0, true) after the first
	 * group, and buildRefreshAction(16, 1) by (16, 0). The decal fade's fall from 0.75 to 0 goes
	 * to Pipeline2.finish rather than being pushed. The second part waits 1.8 before its parallel
	 * moves, and controller action 0 on 240 is inserted with 1.2.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(this.pendingSequence = Pipeline2.finish(Chains.concat(ChainFactory.insertAt(Chain.create().beginParallel().push(this.buildPositionAction(0, 0.4f)).pushAction(this.makeFlagAction(0, false)).push(this.buildMoveAction((byte)2, (short)1475, 1, 14, 166.66667f, 0.9375f, this.caster)).push(this.buildMoveAction((byte)2, (short)1505, 2, 14, 166.66667f, 0.859375f, this.caster)).pushAction(this.spawnAutoEffect(240)).push(this.buildControllerAction(-1, 240, 2, 9, 8, 0.5f)).push(this.buildControllerAction(-1, 240, 1, 9, 8, 0.5f)), this.buildControllerAction(-1, 240, 0, 9, 8, 0.5f), 1.2f).pushAction(this.makeFlagAction(0, true)).push(this.buildPositionAction(1, 0.2f)).end().end().beginSequence().pushPause(1.8f).beginParallel().push(this.buildMoveAction((byte)2, (short)1450, 2, 16, 0.0f, 0.8984375f, this.caster)).push(this.buildMoveAction((byte)2, (short)1963, 1, 16, 0.0f, 0.78125f, this.caster)).push(this.buildMoveAction((byte)2, (short)1376, 2, 16, 1333.3334f, 0.0f, this.caster)).push(this.buildMoveAction((byte)2, (short)1376, 1, 16, 1333.3334f, 0.0f, this.caster)).push(this.buildCenterEffect(2, 1, 960.0f, 320.0f)).push(this.buildControllerAction(-1, 240, 3, 11, 8, 0.0f)).push(this.buildControllerAction(-1, 240, 4, 11, 8, 0.0f)).push(this.buildControllerAction(-1, 240, 5, 11, 8, 0.0f)).push(this.buildRefreshAction(16, 1)).push(this.buildDecalFade(16, 0.75f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(1023))), this.buildScaleAnimation(16, 2, 7, 0.016f, 0.032f, 0.30004883f, -0.30004883f)).push(this.buildFadeAction(0.4f, 0.0f)).push(this.buildRefreshAction(16, 0)), this.buildDecalFade(16, 0.75f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(1023)))).start(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
