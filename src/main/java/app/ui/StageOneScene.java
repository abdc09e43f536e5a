/*
 * Builds a skill effect's timeline in returnSelf1. A group starts with position and refresh
 * actions, then runs two rounds of move actions, each with two centre effects. Next come spawned
 * effect 522 with its controller action and a decal fade in. A move animation is inserted at 1.6,
 * and a decal fade out is combined after it. Refresh goes back to 0 and a fade closes the group.
 * The result is kept in pendingSequence, attached to the pipeline root and queued, and the effect
 * itself is returned.
 */
package app.ui;

public final class StageOneScene extends SkillEffect {
    public StageOneScene(Unit caster) { super(caster); }

    @Override public SkillEffect returnSelf1() {
		// Build the effect timeline, attach the shared callback and queue it.
		pendingSequence = ChainCombiner.combineChains(ChainFactory.insertAt(Chain.create()
			.beginGroup().add(buildPositionAction(0, 0.4f))
			.add(buildRefreshAction(14, 1))
			.add(buildMoveAction((byte)2, (short)1425, 1, 14, 0.0f, 0.859375f, caster))
			.add(buildMoveAction((byte)2, (short)1376, 1, 14, 2166.6667f, 0.0f, caster))
			.add(buildCenterEffect(1, 0, 0.0f, 2080.0f))
			.add(buildCenterEffect(1, 1, 1600.0f, 480.0f))
			.add(buildMoveAction((byte)2, (short)1445, 2, 14, 0.0f, 0.8984375f, caster))
			.add(buildMoveAction((byte)2, (short)1376, 2, 14, 2166.6667f, 0.0f, caster))
			.add(buildCenterEffect(2, 0, 0.0f, 2080.0f))
			.add(buildCenterEffect(2, 1, 1600.0f, 480.0f))
			.addEffect(spawnAutoEffect(522))
			.add(buildControllerAction(-1, 522, 0, 9, 8, 0.5f))
			.add(buildDecalFade(14, 0.5f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(31))),
			buildMoveAnimation(14, 2, 16, 0.032f, 0.016f, 0.30004883f, 0.0f), 1.6f),
			buildDecalFade(14, 0.5f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(31)))
			.add(buildRefreshAction(14, 0))
			.add(buildFadeAction(0.4f, 0.0f))
			.endGroup().beginGroup().endGroup();
		pendingSequence.attachTo(Pipeline3.root);
		Pipeline3.enqueue(pendingSequence);
		return this;
	}
}
