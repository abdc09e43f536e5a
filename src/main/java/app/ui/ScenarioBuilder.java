/*
 * Skill effect that, when returnSelf1 runs, builds one chained animation sequence for its caster,
 * starts it on the scene's timeline and registers it as the scene's pending chain.
 */
package app.ui;

public final class ScenarioBuilder extends SkillEffect
{
	public ScenarioBuilder(Unit target)
	{
		super(target);
	}
	@Override public SkillEffect returnSelf1()
	{
		pendingSequence=ChainFactory.wrap(
			ChainFactory.create(Chain.create().build().then(buildPositionAction(0,0.4f)).
				then(applyTint(4,0,0.f,0.75f,0.05f)).
				then(this.buildMoveAction((byte)2,(short)1474,1,14,250.f,0.8984375f,this.caster)).
				then(this.buildMoveAction((byte)2,(short)1509,2,14,666.6667f,0.78125f,this.caster)).
				then(buildCenterEffect(1,0,240.f,800.f)).
				then(buildRefreshAction(14,1)).
				or(spawnAutoEffect(302)),
				buildControllerAction(-1,302,0,9,8,0.5f),0.24f),
				buildScaleAnimation(14,2,1,0.016f,0.224f,0.f,0.30004883f)).
				then(applyTint(4,0,0.75f,0.f,0.05f)).
				then(buildRefreshAction(14,0)).
				then(buildFadeAction(0.4f,0.f)).
			mirror().build().mirror();
		// The chain is started before it is registered, so the scene receives a sequence that is
		// already running.
		pendingSequence.start(scene.timeline);
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
