/*
 * Builds and queues a skill's timeline. returnSelf1 assembles three chained stages from
 * SkillEffect builders, binds the result to the scene timeline and sets it as the scene's pending
 * chain.
 */
package app.ui;

public final class DesertStage extends SkillEffect {

	public DesertStage(Unit entity)
	{
		super(entity);
	}
	
	@Override
	public final SkillEffect returnSelf1()
	{
		// The first stage has two caster moves, attaches auto effect 633, drives three controller
		// actions on it with third arguments 1, 4 and 5, and refreshes with 1. It is combined with
		// a scale animation.
		Chain seq1 = ChainCombiner.combineChains(
			Chain.create().begin().append(buildMoveAction((byte)2, (short)1420, (byte)1, (byte)16, 0, 0.9375F, this.caster))
							 .append(buildMoveAction((byte)2, (short)1475, (byte)2, (byte)16, 0, 0.234375F, this.caster))
							 .attach(spawnAutoEffect((short)633))
							 .append(buildControllerAction((short)-1, (short)633, (byte)1, (byte)11, (byte)8, 0.5F))
							 .append(buildControllerAction((short)-1, (short)633, (byte)4, (byte)11, (byte)8, 0.5F))
							 .append(buildControllerAction((short)-1, (short)633, (byte)5, (byte)11, (byte)8, 0.5F))
							 .append(buildRefreshAction((byte)16, (byte)1)),
			buildScaleAnimation((byte)16, (byte)2, (byte)1, 0.016F, 0.032F, -0.19995117F, 0.19995117F));

		// The second stage repeats both moves and drives effect 633 with 0, 2 and 3, so the two
		// stages together pass 0 through 5. It is combined with the same scale animation.
		Chain seq2 = ChainCombiner.combineChains(
			seq1.append(buildMoveAction((byte)2, (short)1420, (byte)1, (byte)16, 0, 0.9375F, this.caster))
							 .append(buildMoveAction((byte)2, (short)1475, (byte)2, (byte)16, 0, 0.234375F, this.caster))
							 .append(buildControllerAction((short)-1, (short)633, (byte)0, (byte)11, (byte)8, 0.5F))
							 .append(buildControllerAction((short)-1, (short)633, (byte)2, (byte)11, (byte)8, 0.5F))
							 .append(buildControllerAction((short)-1, (short)633, (byte)3, (byte)11, (byte)8, 0.5F)),
			buildScaleAnimation((byte)16, (byte)2, (byte)1, 0.016F, 0.032F, -0.19995117F, 0.19995117F));
		
		// The chain closes with refresh 0, pairing with the refresh 1 above, followed by an empty
		// begin/end pair.
		Chain seq3 = seq2.append(buildRefreshAction((byte)16, (byte)0))
						 .end().begin().end();
		seq3.bind(super.scene.timeline);
		// The chain is bound to the timeline first; one assignment then stores it in
		// pendingSequence and hands the same chain to the scene.
		super.scene.setPendingChain(this.pendingSequence = seq3);
		return this;
	}
}
