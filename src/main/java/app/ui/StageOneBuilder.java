/*
 * Builds a skill animation chain for the caster, starts it on the scene timeline, and registers it
 * as the scene's pending chain.
 */
package app.ui;

public final class StageOneBuilder extends SkillEffect
{

	public StageOneBuilder(Unit unit)
	{
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1()
	{
		// Steps run in this order: makeHiddenAction(18, true), a position action, four move
		// actions on the caster, and two center effects. Next come spawning effect 498 with three
		// controller actions, refresh (16, 1), and pause 0.6. The chain ends with a move
		// animation, refresh (16, 0), makeHiddenAction(18, false), and a 0.4 fade combined in.
		pendingSequence = Pipeline2.combine(Chains.attach(Chain.create().begin().add(makeHiddenAction(18, true)).push(buildPositionAction(1, 0.4F)).end().begin().push(buildMoveAction((byte) 2, (short) 1439, 1, 16, 0.0F, 0.78125F, caster)).push(buildMoveAction((byte) 2, (short) 1497, 2, 16, 0.0F, 0.9375F, caster)).push(buildMoveAction((byte) 2, (short) 1376, 2, 16, 2166.6667F, 0.0F, caster)).push(buildMoveAction((byte) 2, (short) 1376, 1, 16, 2166.6667F, 0.0F, caster)).push(buildCenterEffect(1, 1, 1600F, 480F)).push(buildCenterEffect(2, 1, 1600F, 480F)).add(spawnAutoEffect(498)).push(buildControllerAction(-1, 498, 0, 11, 8, 0.5F)).push(buildControllerAction(-1, 498, 1, 11, 8, 0.5F)).push(buildControllerAction(-1, 498, 2, 11, 8, 0.5F)).push(buildRefreshAction(16, 1)).close().pause(0.6F).begin(), buildMoveAnimation(16, 2, 8, 0.016F, 0.048F, 1.0F, 0.0F)).push(buildRefreshAction(16, 0)).add(makeHiddenAction(18, false)), buildFadeAction(0.4F, 0.0F));
		// The chain is started before it is registered, so the scene receives a chain that is
		// already running on its timeline.
		pendingSequence.start(scene.timeline);
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
