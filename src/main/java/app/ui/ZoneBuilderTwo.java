/*
 * Builds a skill's animation chain and queues it on the scene. A position group is followed by a
 * group of four moves: two using 1804 at 166.67 and 500, and two using 1420 at 1216.67 and
 * 1283.33. A scale animation, auto effect 651, a refresh and controller actions come next.
 * overlay, blend and merge each combine the growing chain with one more action, and the chain ends
 * with a fade and a refresh with 0. The layer is set before setPendingChain.
 */
package app.ui;

public final class ZoneBuilderTwo extends SkillEffect
{
	public ZoneBuilderTwo(Unit unit) {
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// Read from the inside out: overlay joins its scale animation with weight 0.9 first, blend
		// then adds a controller action with 0.96, and merge adds the last scale animation, whose
		// third argument is 1.
		this.pendingSequence = Chains
				.merge(Sequence.blend(ChainFactory
						.overlay(
								Chain.create().openGroup().add(this.buildPositionAction(1, 0.4F)).closeGroup()
										.openGroup()
										.add(this.buildMoveAction((byte) 2, (short) 1804, 1, 16, 166.66667F,
												0.9921875F, this.caster))
										.add(this.buildMoveAction((byte) 2, (short) 1804, 1, 16, 500.0F, 0.9921875F,
												this.caster))
										.add(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 1216.6666F,
												0.9921875F, this.caster))
										.add(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 1283.3334F,
												0.9921875F, this.caster))
										.add(this.buildScaleAnimation(14, 2, 3, 0.016F, 0.064F, 0.30004883F,
												-0.30004883F))
										.attach(this.spawnAutoEffect(651))
										.add(this.buildRefreshAction(14, 1))
										.add(this.buildControllerAction(-1, 651, 2, 11, 8, 0.5F))
										.add(this.buildControllerAction(-1, 651, 3, 11, 8, 0.5F)),
								this.buildScaleAnimation(16, 2, 3, 0.016F, 0.064F, -0.39990234F, 0.5F), 0.9F)
						.add(this.buildControllerAction(-1, 651, 0, 11, 8, 0.5F)),
						this.buildControllerAction(-1, 651, 1, 11, 8, 0.5F), 0.96F)
						.add(this.buildControllerAction(-1, 651, 0, 11, 8, 0.5F))
						.add(this.buildControllerAction(-1, 651, 1, 11, 8, 0.25F)),
						this.buildScaleAnimation(16, 2, 1, 0.016F, 0.064F, 0.39990234F, -0.5F))
				.add(this.buildFadeAction(0.4F, 0.0F)).add(this.buildRefreshAction(14, 0)).closeGroup().openGroup()
				.closeGroup();
		this.pendingSequence.setLayer(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
