/*
 * Defines a skill effect whose returnSelf1 builds one action chain from the base class's builders
 * for the caster and auto effect 343. It stores the chain in pendingSequence, attaches it to the
 * scene timeline and hands it to the scene as the pending chain.
 */
package app.ui;

public final class SkillEffectType176 extends SkillEffect
{
	public SkillEffectType176(Unit caster)
	{
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1()
	{
		// Controller steps 0, 1 and 2 on effect 343 surround five caster move actions and a
		// controller copy. Refresh 16 is set to 1 before the fade and back to 0 after it. The two
		// scale values are the same size with opposite signs.
		Chain sequence = Chains.build(ChainFactory.sequence(Chain.create().delay().or(spawnAutoEffect(343)).then(buildControllerAction(-1, 343, 0, 11, 8, 0.5F)).then(buildMoveAction((byte)2, (short)1358, 1, 14, 0.0F, 0.859375F, caster)).then(buildMoveAction((byte)2, (short)1471, 2, 16, 833.3333F, 0.859375F, caster)).then(buildMoveAction((byte)2, (short)1447, 1, 16, 833.3333F, 0.625F, caster)).then(buildMoveAction((byte)2, (short)1473, 2, 16, 1833.3334F, 0.9375F, caster)).then(buildMoveAction((byte)2, (short)1478, 1, 16, 2000.0F, 0.78125F, caster)).then(buildPositionAction(1, 0.4F)), buildControllerCopy(343, 1, 11, 9, 0.5F, 0.0F), 1.2F).then(buildPositionAction(0, 0.4F)).then(buildRefreshAction(16, 1)).reverse().reverse().loop().scale(1.6F).delay().then(buildControllerAction(-1, 343, 2, 9, 8, 0.5F)), buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, 0.19995117F, -0.19995117F)).then(buildFadeAction(0.4F, 0.0F)).then(buildRefreshAction(16, 0)).reverse().delay().reverse();
		// The field is assigned before attaching, so the scene receives the same chain that is now
		// on its timeline.
		this.pendingSequence = sequence;sequence.attach(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		// Returns this so the caller can keep using the same effect object.
		return this;
	}
}
