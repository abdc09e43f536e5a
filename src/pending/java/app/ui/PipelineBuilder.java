package app.ui;

/**
 * Effect that builds one timed sequence of groups, starting with a 0.4 pause, then animations,
 * spawns and tints, and queues it on the caster.
 */
public final class PipelineBuilder extends SkillEffect {
	public PipelineBuilder(Unit unit) {
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1() {
		(root = Tracks.combine(timeline.begin().beginGroup().add(buildPositionAction(0, 0.4F)).endGroup().beginGroup()
				.add(animate((byte) 2, (short) 1519, 1, 14, 0.0F, 0.78125F, curve))
				.add(animate((byte) 2, (short) 1418, 2, 14, 0.0F, 0.8984375F, curve))
				.add(animate((byte) 2, (short) 1376, 2, 14, 1833.3334F, 0.0F, curve)).add(buildCenterEffect(2, 0, 0.0F, 2048.0F))
				.add(applyTint(4, 10570, 0.0F, 0.8125F, 0.1F)).addEvent(spawnAutoEffect(574)).add(buildControllerAction(-1, 574, 0, 9, 8, 0.25F))
				.add(buildControllerAction(-1, 574, 1, 9, 8, 0.25F)).add(buildControllerAction(-1, 574, 2, 9, 8, 0.25F)).add(buildFadeAction(0.75F, 0.0F)).then()
				.setRate(1.2F).beginGroup().add(tint(16, 0.75F, 0.0F, 0.375F, ColorTable.get(5125))).add(buildRefreshAction(16, 1)),
				emitter(16, 2, 12, 0.016F, 0.016F, 0.19995117F, 0.0F)).add(applyTint(4, 10570, 0.8125F, 0.0F, 0.1F))
				.add(tint(16, 0.75F, 0.375F, 0.0F, ColorTable.get(5125))).add(buildRefreshAction(16, 0)).endGroup().beginGroup().endGroup()).attachTo(caster.anchor);
		// The built root is attached to the caster's anchor before it is queued, so it follows the
		// caster.
		caster.enqueue(root);
		// Returns itself so build can be chained.
		return this;
	}
}
