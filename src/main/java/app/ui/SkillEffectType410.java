/*
 * Builds a chain that starts with makeHiddenAction(18, true) and ends with makeHiddenAction(18,
 * false). Between them are position, four moves, two center effects, spawned effect 585 with
 * controllers 0 to 3 and a refresh to 1, combined with a scale animation. The chain is attached to
 * the scene timeline inside the assignment expression and then set as pending.
 */
package app.ui;

public final class SkillEffectType410 extends SkillEffect
{

	/**
	 * The hide step and spawnAutoEffect are added with then, while the other steps use add.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(pendingSequence = ChainCombiner
				.combineChains(
						Chain.create().beginGroup()
								.then(makeHiddenAction(18, true))
								.add(buildPositionAction(1, 0.4F))
								.endGroup().beginGroup()
								.add(buildMoveAction((byte) 2, (short) 1425, 1, 16,
										0.0F, 0.9375F, caster))
								.add(buildMoveAction((byte) 2, (short) 1376, 1, 16,
										500.0F, 0.0F, caster))
								.add(
										buildCenterEffect(1, 0, 0.0F, 480.0F))
								.add(
										buildCenterEffect(
												1, 1, 320.0F, 160.0F))
								.add(buildMoveAction((byte) 2, (short) 1424, 1, 16,
										500.0F, 0.9375F, caster))
								.add(buildMoveAction((byte) 2, (short) 1420, 2, 16,
										500.0F, 0.859375F, caster))
								.then(spawnAutoEffect(585))
								.add(buildControllerAction(-1, 585, 0,
										0xB, 8, 0.5F))
								.add(buildControllerAction(-1, 585, 1,
										0xB, 8, 0.5F))
								.add(buildControllerAction(-1, 585, 2,
										0xB, 8, 0.5F))
								.add(buildControllerAction(-1, 585, 3,
										0xB, 8, 0.5F))
								.add(buildRefreshAction(16, 1)),
						buildScaleAnimation(16, 2, 1, 0.016F, 0.064F,
								0.30004883F, -0.30004883F))
						.add(buildRefreshAction(16, 0))
						.add(buildFadeAction(0.4F, 0.0F))
						.then(makeHiddenAction(18, false)).endGroup().beginGroup().endGroup())
				.attach(scene.timeline);
		scene.setPendingChain(pendingSequence);
		return this;
	}

	/**
	 * Placed below returnSelf1; it only passes the unit to SkillEffect.
	 */
	public SkillEffectType410(Unit unit) {
		super(unit);
	}
}
