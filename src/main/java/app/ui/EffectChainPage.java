/*
 * Builds a looping visual effect chain when returnSelf1 is called, starts it on the scene's
 * timeline, gives it to the scene as its pending chain and returns the same effect object. The
 * chain lives in pendingSequence, so each call replaces the previous sequence on this object.
 */
package app.ui;

public final class EffectChainPage extends SkillEffect {
	public EffectChainPage(Unit userInfo) {
		super(userInfo);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// Steps are paired so the effect undoes itself: the hidden action is switched on at the
		// start and off near the end, refresh goes to 1 then back to 0, and the tint runs from 0
		// to 0.375 and then back. The controller actions refer to the two auto effects 529 and 530
		// spawned earlier in the same chain.
		this.pendingSequence = Chains.build(ChainFactory.start(CdFactory.createScaled(0.6F).merge(makeHiddenAction(18, true)).then(buildRefreshAction(16, 1)).merge(this.spawnAutoEffect(529)).merge(this.spawnAutoEffect(530)).then(this.buildMoveAction((byte) 2, (short) 1497, 1, 14, 0.0F, 0.8984375F, this.caster)).then(this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 1833.3334F, 0.8984375F, this.caster)).then(buildCenterEffect(1, 0, 0.0F, 1760.0F)).then(buildCenterEffect(1, 1, 1440.0F, 320.0F)).then(this.buildMoveAction((byte) 2, (short) 1535, 2, 16, 750.0F, 0.8984375F, this.caster)).then(this.buildControllerAction(-1, 529, 0, 9, 8, 0.025024414F)).then(this.buildControllerAction(-1, 530, 0, 9, 8, 0.025024414F)).then(this.buildControllerAction(-1, 529, 1, 0, 8, 0.0F)), applyTint(4, 0, 0.0F, 0.375F, 0.05F), 0.4F).then(buildFadeAction(1.05F, 0.0F)).then(buildMoveAnimation(16, 2, 15, 0.032F, 0.016F, 0.0F, 0.19995117F)), buildScaleAnimation(16, 2, 1, 0.016F, 0.352F, 0.0F, -0.6999512F)).merge(makeHiddenAction(18, false)).then(applyTint(4, 0, 0.375F, 0.0F, 0.05F)).then(buildRefreshAction(16, 0)).pause().repeat().pause();
		this.pendingSequence.start(this.scene.timeline);
		// The same sequence object is both started and registered, so the scene holds the instance
		// that is already running.
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
