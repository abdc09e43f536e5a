/*
 * Builds a timed effect sequence and queues it on the scene. It builds a grouped Chain, combines
 * it with a move animation through ChainCombiner.combineChains, and attaches the result to
 * scene.timeline. It then stores the result in pendingSequence, passes it to scene.setPendingChain
 * and returns this.
 */
package app.ui;

public final class PipelineBuilder extends SkillEffect {
	public PipelineBuilder(Unit unit) {
		super(unit);
	}

	/**
	 * The first group holds only a position action. The second group holds moves, a tint, a
	 * spawned effect, controller actions and a fade. After then, the rate is set to 1.2 and the
	 * last groups repeat the tint and the decal fade with their start and end values swapped, with
	 * the refresh argument going from 1 to 0.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(pendingSequence = ChainCombiner.combineChains(Chain.create().begin().beginGroup().add(buildPositionAction(0, 0.4F)).endGroup().beginGroup()
				.add(buildMoveAction((byte) 2, (short) 1519, 1, 14, 0.0F, 0.78125F, caster))
				.add(buildMoveAction((byte) 2, (short) 1418, 2, 14, 0.0F, 0.8984375F, caster))
				.add(buildMoveAction((byte) 2, (short) 1376, 2, 14, 1833.3334F, 0.0F, caster)).add(buildCenterEffect(2, 0, 0.0F, 2048.0F))
				.add(applyTint(4, 10570, 0.0F, 0.8125F, 0.1F)).addEvent(spawnAutoEffect(574)).add(buildControllerAction(-1, 574, 0, 9, 8, 0.25F))
				.add(buildControllerAction(-1, 574, 1, 9, 8, 0.25F)).add(buildControllerAction(-1, 574, 2, 9, 8, 0.25F)).add(buildFadeAction(0.75F, 0.0F)).then()
				.setRate(1.2F).beginGroup().add(buildDecalFade(16, 0.75F, 0.0F, 0.375F, BinaryDecoding.rgb555ToColor(5125))).add(buildRefreshAction(16, 1)),
				buildMoveAnimation(16, 2, 12, 0.016F, 0.016F, 0.19995117F, 0.0F)).add(applyTint(4, 10570, 0.8125F, 0.0F, 0.1F))
				.add(buildDecalFade(16, 0.75F, 0.375F, 0.0F, BinaryDecoding.rgb555ToColor(5125))).add(buildRefreshAction(16, 0)).endGroup().beginGroup().endGroup()).attachTo(scene.timeline);
		// This runs after attachTo, so the chain the scene receives is already attached to its
		// timeline.
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
