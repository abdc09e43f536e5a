/*
 * Defines a skill effect that links two scale animations, eighteen caster moves and the auto
 * effect 387 controllers into one chain. Paired move animations on 14 and 16 follow. The chain is
 * bound to the scene timeline through the assignment expression and then handed to the scene.
 */
package app.ui;

public final class SkillEffectType220 extends SkillEffect {

	public SkillEffectType220(Unit caster) {
		super(caster);
	}

	/**
	 * The nine 1420 moves on 14 and the nine 1475 moves on 16 use the same offsets. Each offset is
	 * 83.333 after the last, from 0 to 666.6667, so the sixth is 416.66666. Controller steps 0 and
	 * 1 run twice, first with 9, 8 and then with 11, 8. Refresh 16 and 14 are set to 1 and later
	 * to 0 in the same order. ChainLinker joins the move animation on 14 with the one on 16. A 0.6
	 * delay closes the group, and the last open().close() adds an empty group.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(super.pendingSequence = ChainLinker.link(Chain.create().open().add(super.buildPositionAction(0, 0.6F)).close().open()
				.add(super.buildScaleAnimation(16, 2, 1, 0.032F, 0.064F, -0.19995117F, 0.19995117F))
				.add(super.buildScaleAnimation(14, 2, 1, 0.032F, 0.064F, -0.19995117F, 0.19995117F))
				.add(super.buildMoveAction((byte) 2, (short) 1420, 1, 14, 0.0F, 0.9375F, super.caster))
				.add(super.buildMoveAction((byte) 2, (short) 1420, 1, 14, 83.333336F, 0.9375F, super.caster))
				.add(super.buildMoveAction((byte) 2, (short) 1420, 1, 14, 166.66667F, 0.9375F, super.caster))
				.add(super.buildMoveAction((byte) 2, (short) 1420, 1, 14, 250.0F, 0.9375F, super.caster))
				.add(super.buildMoveAction((byte) 2, (short) 1420, 1, 14, 333.33334F, 0.9375F, super.caster))
				.add(super.buildMoveAction((byte) 2, (short) 1420, 1, 14, 416.66666F, 0.9375F, super.caster))
				.add(super.buildMoveAction((byte) 2, (short) 1420, 1, 14, 500.0F, 0.9375F, super.caster))
				.add(super.buildMoveAction((byte) 2, (short) 1420, 1, 14, 583.3333F, 0.9375F, super.caster))
				.add(super.buildMoveAction((byte) 2, (short) 1420, 1, 14, 666.6667F, 0.9375F, super.caster))
				.add(super.buildMoveAction((byte) 2, (short) 1475, 2, 16, 0.0F, 0.9375F, super.caster))
				.add(super.buildMoveAction((byte) 2, (short) 1475, 2, 16, 83.333336F, 0.9375F, super.caster))
				.add(super.buildMoveAction((byte) 2, (short) 1475, 2, 16, 166.66667F, 0.9375F, super.caster))
				.add(super.buildMoveAction((byte) 2, (short) 1475, 2, 16, 250.0F, 0.9375F, super.caster))
				.add(super.buildMoveAction((byte) 2, (short) 1475, 2, 16, 333.33334F, 0.9375F, super.caster))
				.add(super.buildMoveAction((byte) 2, (short) 1475, 2, 16, 416.66666F, 0.9375F, super.caster))
				.add(super.buildMoveAction((byte) 2, (short) 1475, 2, 16, 500.0F, 0.9375F, super.caster))
				.add(super.buildMoveAction((byte) 2, (short) 1475, 2, 16, 583.3333F, 0.9375F, super.caster))
				.add(super.buildMoveAction((byte) 2, (short) 1475, 2, 16, 666.6667F, 0.9375F, super.caster)).addTrigger(super.spawnAutoEffect(387))
				.add(super.buildControllerAction(-1, 387, 0, 9, 8, 0.4F)).add(super.buildControllerAction(-1, 387, 1, 9, 8, 0.4F))
				.add(super.buildControllerAction(-1, 387, 0, 11, 8, 0.4F)).add(super.buildControllerAction(-1, 387, 1, 11, 8, 0.4F))
				.add(super.buildRefreshAction(16, 1)).add(super.buildRefreshAction(14, 1))
				.add(super.buildMoveAnimation(14, 2, 8, 0.016F, 0.032F, 0.5F, 0.0F)), super.buildMoveAnimation(16, 2, 8, 0.016F, 0.032F, 0.5F, 0.0F))
				.add(super.buildRefreshAction(16, 0)).add(super.buildRefreshAction(14, 0)).delay(0.6F).close().open().close()).bind(super.scene.timeline);
		// The field was assigned inside the bind expression, so the bound chain is the one handed
		// over here.
		super.scene.setPendingChain(super.pendingSequence);
		return this;
	}
}
