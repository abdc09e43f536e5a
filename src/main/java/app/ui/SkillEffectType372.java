/*
 * Builds the chain for auto effect 547 in one expression, starts it on the scene timeline and
 * makes it pending. After a position step, moves at offsets 0, 166.66667 and 333.33334 pair 1422
 * and 1424 with the values 1 and 2 swapped between offsets. Then controllers 0 to 3 run, a move
 * animation on slot 16 is attached, refresh 16 is set to 0, and a fade is combined last.
 */
package app.ui;

public final class SkillEffectType372 extends SkillEffect
{

	public SkillEffectType372(Unit unit)
	{
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1()
	{
		pendingSequence = Pipeline2.combine(Chains.attach(ChainFactory.overlap(Chain.create().begin().push(buildPositionAction(1, 0.4F)).end().begin().push(buildMoveAction((byte) 2, (short) 1421, 1, 16, 0.0F, 0.859375F, caster)).push(buildMoveAction((byte) 2, (short) 1422, 1, 16, 166.66667F, 0.9375F, caster)).push(buildMoveAction((byte) 2, (short) 1424, 2, 16, 166.66667F, 0.546875F, caster)).push(buildMoveAction((byte) 2, (short) 1422, 2, 16, 333.33334F, 0.9375F, caster)).push(buildMoveAction((byte) 2, (short) 1424, 1, 16, 333.33334F, 0.546875F, caster)).add(spawnAutoEffect(547)).push(buildControllerAction(-1, 547, 0, 11, 8, 0.5F)).push(buildControllerAction(-1, 547, 1, 11, 8, 0.5F)).push(buildControllerAction(-1, 547, 2, 11, 8, 0.5F)), buildControllerAction(-1, 547, 3, 11, 8, 0.5F), 0.4F), buildMoveAnimation(16, 2, 6, 0.016F, 0.016F, 0.19995117F, 0.0F)).push(buildRefreshAction(16, 0)), buildFadeAction(0.4F, 0.0F));
		// start is called on the scene timeline before setPendingChain, so the chain is tied to
		// the timeline when it becomes pending.
		pendingSequence.start(scene.timeline);
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
