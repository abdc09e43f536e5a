/*
 * Builds and queues a skill timeline like DesertStage. returnSelf1 chains a tint and position
 * opening, an effect block with moves, a second block of controller actions and moves, and a
 * closing tint, fade and refresh. It then binds the chain to the scene timeline and makes it the
 * pending chain.
 */
package app.ui;

public final class ForestStage extends SkillEffect {

	public ForestStage(Unit entity)
	{
		super(entity);
	}
	
	@Override
	public final SkillEffect returnSelf1()
	{
		// The opening block applies tint with arguments 0 then 0.75 and a position step, then
		// ends. A new block attaches auto effect 445, drives one controller on it with 2 and adds
		// three caster moves. It is combined with a center effect given 640 and 800.
		Chain seq1 = ChainCombiner.combineChains(
			Chain.create().begin().append(applyTint((byte)4, (byte)0, 0, 0.75F, 0.1F))
						  .append(buildPositionAction((byte)0, 0.4F)).end().begin().attach(spawnAutoEffect((short)445))
						  .append(buildControllerAction((short)-1, (short)445, (byte)2, (byte)9, (byte)8, 0.5F))
						  .append(buildMoveAction((byte)2, (short)1440, (byte)2, (byte)14, 0, 0.625F, this.caster))
						  .append(buildMoveAction((byte)2, (short)1783, (byte)1, (byte)14, 0, 0.9375F, this.caster))
						  .append(buildMoveAction((byte)2, (short)1376, (byte)1, (byte)14, 1666.6666F, 0, this.caster)),
			buildCenterEffect((byte)1, (byte)1, 640, 800));

		// The second block adds a position step, refresh 1, and controller actions 0, 1 and 3 on
		// effect 445, which complement the 2 used above. It also adds a scale animation and a
		// move, combined with another caster move.
		Chain seq2 = ChainCombiner.combineChains(
			seq1.append(buildPositionAction((byte)1, 0.25F))
						  .append(buildRefreshAction((byte)16, (byte)1))
						  .append(buildControllerAction((short)-1, (short)445, (byte)0, (byte)11, (byte)8, 0.5F))
						  .append(buildControllerAction((short)-1, (short)445, (byte)1, (byte)11, (byte)8, 0.5F))
						  .append(buildControllerAction((short)-1, (short)445, (byte)3, (byte)11, (byte)8, 0.5F))
						  .append(buildScaleAnimation((byte)16, (byte)2, (byte)1, 0.016F, 0.048F, -0.19995117F, 0.19995117F))
						  .append(buildMoveAction((byte)2, (short)1423, (byte)2, (byte)16, 0, 0.9375F, this.caster)),
			buildMoveAction((byte)2, (short)1420, (byte)1, (byte)16, 0, 0.78125F, this.caster));
		
		// The closing tint swaps the opening's 0 and 0.75. It is followed by a fade, refresh 0 to
		// pair with refresh 1, and an empty begin/end pair.
		Chain seq3 = seq2.append(applyTint((byte)4, (byte)0, (0.75F), 0, 0.1F))
						  .append(buildFadeAction(0.4F, 0))
						  .append(buildRefreshAction((byte)16, (byte)0))
						  .end().begin().end();
		// The chain is bound to the scene timeline, then one assignment stores it in
		// pendingSequence and hands the same chain to the scene.
		seq3.bind(super.scene.timeline);
		super.scene.setPendingChain(this.pendingSequence = seq3);
		return this;
	}
}
