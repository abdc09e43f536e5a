/*
 * Skill effect that, when triggered, builds a grouped animation chain, starts it on the scene
 * timeline and registers it as the scene's pending chain.
 */
package app.ui;

/**
 * Skill effect that queues a two-part animation sequence on the scene.
 *
 */
public final class SceneBuilder4 extends SkillEffect {
    /**
     * Constructs the effect.
     * 
     * @param parent
     *            the unit that owns this effect.
     */
    public SceneBuilder4(Unit parent) {
	super(parent);
    }

    @Override
    public final SkillEffect returnSelf1() {
	// Two groups are built: the first pairs a move action for the caster with a scale animation;
	// the second moves again alongside auto effect 477 with its controller actions, then fades and
	// refreshes.
	pendingSequence = ChainCombiner.combineChains(ChainCombiner.combineChains(
		CdFactory.createScaled(0.6F)
			.append(buildMoveAction((byte) 2, (short) 1507, 1, 14, 0f, 0.89843750F, caster)),
		buildScaleAnimation(14, 2, 1, 32f / 1000f, 48f / 1000f, 0.19995117F, -0.19995117F))
		.append(buildPositionAction(1, 0.300000F)).endGroup().nextGroup()
		.append(buildMoveAction((byte) 2, (short) 1508, 2, 16, 0f, 0.93750000F, caster))
		.alongWith(spawnAutoEffect(477)).append(buildRefreshAction(16, 1))
		.append(buildControllerAction(-1, 477, 0, 11, 8, 0.500000F))
		.append(buildControllerAction(-1, 477, 1, 11, 8, 0.500000F)),
		buildScaleAnimation(16, 2, 1, 32f / 1000f, 48f / 1000f, 0.19995117F, -0.19995117F))
		.append(buildFadeAction(0.400000F, 0f))
		.append(buildRefreshAction(16, 0)).endGroup().nextGroup()
		.endGroup();
	// Started on the timeline before the scene records it as pending.
	pendingSequence.start(scene.timeline);

	scene.setPendingChain(pendingSequence);
	return this;
    }
}
