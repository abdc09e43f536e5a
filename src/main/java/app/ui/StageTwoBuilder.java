/*
 * Builds a skill animation chain for the caster, starts it on the scene timeline, and registers it
 * as the scene's pending chain.
 */
package app.ui;

public final class StageTwoBuilder extends SkillEffect
{

	public StageTwoBuilder(Unit unit)
	{
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1()
	{
		// The inner chain does position, refresh (14, 1), four caster moves, spawns effects 398
		// and 399, and runs three controller actions, overlapped with a fourth at 0.2. It is then
		// blended with a move animation at 0.72 and followed by a second identical move animation.
		// Refresh (14, 0) comes next, and the whole is combined with a 0.4 fade.
		pendingSequence = Pipeline2.combine(Chains.attach(Sequence.blend(ChainFactory.overlap(Chain.create().begin().push(buildPositionAction(1, 0.4F)).push(buildRefreshAction(14, 1)).push(buildMoveAction((byte) 2, (short) 1436, 1, 16, 250F, 0.9375F, caster)).push(buildMoveAction((byte) 2, (short) 1420, 2, 16, 250F, 0.9375F, caster)).push(buildMoveAction((byte) 2, (short) 1436, 1, 16, 583.3333F, 0.9375F, caster)).push(buildMoveAction((byte) 2, (short) 1420, 2, 16, 583.3333F, 0.9375F, caster)).add(spawnAutoEffect(398)).add(spawnAutoEffect(399)).push(buildControllerAction(-1, 398, 0, 11, 8, 0.5F)).push(buildControllerAction(-1, 398, 1, 11, 8, 0.5F)).push(buildControllerAction(-1, 399, 0, 11, 8, 0.5F)), buildControllerAction(-1, 399, 1, 11, 8, 0.5F), 0.2F), buildMoveAnimation(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F), 0.72F), buildMoveAnimation(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F)).push(buildRefreshAction(14, 0)), buildFadeAction(0.4F, 0.0F));
		// The chain is started before it is registered, so the scene receives a chain that is
		// already running.
		pendingSequence.start(scene.timeline);
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
