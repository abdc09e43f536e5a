/*
 * A skill effect for one caster. It builds a single long animation chain, starts it on the scene
 * timeline, stores it as pendingSequence and registers it with the scene.
 */
package app.ui;

public final class TableLayoutA extends SkillEffect {
	public TableLayoutA(final Unit caster) {
		super(caster);
	}

	/**
	 * Chain phases in order: a pause, then hidden action 18 set on; a white tint with flag 2 on;
	 * flags 0 and 1 off; tint changes; several move actions tied to the caster around a center
	 * effect; spawning effect 217, followed by controller actions and copies for 217 inserted with
	 * values rising from 0.12 to 1.12; a scale animation and refresh 16 set to 1; after a 1.72
	 * pause, a tint with a fade; then refresh 16 set to 0, flags 1 and 0 back on, and hidden 18
	 * off with a closing tint. Returns this so calls can be chained.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(this.pendingSequence = Pipeline2.finish(Sequence.insertAt(Sequence.insertAt(Sequence.insertAt(Sequence.insertAt(Sequence.insertAt(Sequence.insertAt(Sequence.insertAt(ChainFactory.insertAt(ChainCombiner.combineChains(Chain.create().beginParallel().pushPause(0.6f).pushAction(this.makeHiddenAction(18, true)).end().beginParallel().pushAction(this.makeWhiteTintAction(4)).pushAction(this.makeFlagAction(2, true)), this.applyTint(4, 0, 0.0f, 0.875f, 0.025f)).push(this.buildDelayAction(4, -20, 0, 2.08f)).pushAction(this.makeFlagAction(0, false)).pushAction(this.makeFlagAction(1, false)).push(this.applyTint(3, 0, 0.875f, 0.375f, 0.025f)).push(this.buildMoveAction((byte)2, (short)1706, 1, 16, 0.0f, 0.9375f, this.caster)).push(this.buildMoveAction((byte)2, (short)1417, 2, 16, 0.0f, 0.9765625f, this.caster)).push(this.buildMoveAction((byte)2, (short)1376, 2, 16, 666.6667f, 0.0f, this.caster)).push(this.buildMoveAction((byte)2, (short)1897, 1, 16, 1500.0f, 0.9921875f, this.caster)).push(this.buildCenterEffect(1, 1, 1920.0f, 480.0f)).push(this.buildMoveAction((byte)2, (short)1376, 1, 16, 2500.0f, 0.0f, this.caster)).push(this.buildMoveAction((byte)2, (short)1475, 2, 16, 1500.0f, 0.9375f, this.caster)).pushAction(this.spawnAutoEffect(217)).push(this.buildControllerAction(-1, 217, 4, 9, 8, 0.5f)), this.buildControllerCopy(217, 3, 9, 11, 0.5f, 360.0f), 0.12f), this.buildControllerCopy(217, 3, 9, 11, 0.5f, 240.0f), 0.24f).push(this.buildControllerCopy(217, 2, 9, 11, 0.5f, 1440.0f)), this.buildControllerCopy(217, 3, 9, 11, 0.5f, 240.0f), 0.36f).push(this.buildControllerAction(-1, 217, 0, 11, 8, 0.5f)).push(this.buildPositionAction(1, 0.4f)).push(this.buildControllerCopy(217, 3, 9, 11, 0.5f, 240.0f)), this.buildControllerAction(-1, 217, 0, 11, 8, 0.5f), 0.48f), this.buildControllerCopy(217, 3, 9, 11, 0.5f, 240.0f), 0.6f).push(this.buildControllerCopy(217, 2, 9, 11, 0.5f, 1440.0f)).push(this.buildControllerCopy(217, 3, 9, 11, 0.5f, 240.0f)), this.buildControllerAction(-1, 217, 0, 11, 8, 0.5f), 0.72f).push(this.buildControllerAction(-1, 217, 0, 11, 8, 0.5f)), this.buildControllerCopy(217, 3, 9, 11, 0.5f, 240.0f), 0.92f), this.buildControllerCopy(217, 3, 9, 11, 0.5f, 240.0f), 1.12f).push(this.buildControllerAction(-1, 217, 0, 11, 8, 0.5f)).push(this.buildControllerAction(-1, 217, 1, 11, 8, 0.5f)).push(this.buildScaleAnimation(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)).push(this.buildRefreshAction(16, 1)).end().end().beginSequence().pushPause(1.72f).beginParallel().push(this.applyTint(3, 0, 0.375f, 0.875f, 0.05f)).push(this.buildFadeAction(0.4f, 0.0f)).end().end().end().beginParallel().push(this.buildRefreshAction(16, 0)).pushAction(this.makeFlagAction(1, true)).pushAction(this.makeFlagAction(0, true)).end().beginParallel().pushAction(this.makeHiddenAction(18, false)), this.applyTint(2, 0, 0.875f, 0.0f, 0.025f))).start(this.scene.timeline);
		// The chain has already been started on the timeline when the scene receives it.
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
