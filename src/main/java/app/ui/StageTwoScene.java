/*
 * Builds a skill effect's timeline in returnSelf1. After position and refresh actions, tints pulse
 * from 0 to 0.75 and back. A repeated move action is inserted at 0.44 and 1.32, with the tint
 * going back at 0.88. Then come two more move actions, spawned effect 504 with its controller
 * action, a decal fade in inserted at 2.12 and a decal fade out. Refresh goes back to 0 and a fade
 * closes the group. pendingSequence holds the result, which is attached to the pipeline root,
 * queued and returned through this.
 */
package app.ui;

public final class StageTwoScene extends SkillEffect {
    public StageTwoScene(Unit caster) { super(caster); }

    @Override public SkillEffect returnSelf1() {
		// Build the effect timeline, attach the shared callback and queue it.
		pendingSequence = ChainCombiner.combineChains(Sequence.addAt(Sequence.addAt(Sequence.addAt(ChainFactory.insertAt(Chain.create()
			.beginGroup().add(buildPositionAction(0, 0.4f))
			.add(buildRefreshAction(14, 1))
			.add(applyTint(4, 32767, 0.0f, 0.75f, 0.05f)),
			buildMoveAction((byte)2, (short)1461, 0, 14, 166.66667f, 0.625f, caster), 0.44f),
			applyTint(4, 32767, 0.75f, 0.0f, 0.05f), 0.88f)
			.add(applyTint(4, 32767, 0.0f, 0.75f, 0.05f)),
			buildMoveAction((byte)2, (short)1461, 0, 14, 166.66667f, 0.625f, caster), 1.32f)
			.add(applyTint(4, 32767, 0.75f, 0.0f, 0.05f))
			.add(buildMoveAction((byte)2, (short)1470, 1, 14, 83.333336f, 0.8984375f, caster))
			.add(buildMoveAction((byte)2, (short)1358, 2, 14, 83.333336f, 0.8984375f, caster))
			.addEffect(spawnAutoEffect(504))
			.add(buildControllerAction(-1, 504, 0, 9, 8, 0.5f)),
			buildDecalFade(14, 0.5f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(23254)), 2.12f),
			buildDecalFade(14, 0.5f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(23254)))
			.add(buildRefreshAction(14, 0))
			.add(buildFadeAction(0.4f, 0.0f))
			.endGroup().beginGroup().endGroup();
		pendingSequence.attachTo(Pipeline3.root);
		Pipeline3.enqueue(pendingSequence);
		return this;
	}
}
