/*
 * Builds two pieces and joins them with combineChains: an opening that positions, spawns auto
 * effect 170, refreshes, drives controllers 0 to 2 and scales, plus a single caster move; a
 * refresh, a fade group and an empty group follow.
 */
package app.ui;

public final class SkillEffectType10 extends SkillEffect
{
	public SkillEffectType10(Unit unit) {
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1() {
		Chain opening = Chain.create().openGroup().add(this.buildPositionAction(1, 0.4F)).closeGroup().openGroup()
				.attach(this.spawnAutoEffect(170))
				.add(this.buildRefreshAction(16, 1)).add(this.buildControllerAction(-1, 170, 0, 11, 8, 0.5F))
				.add(this.buildControllerAction(-1, 170, 1, 11, 8, 0.5F))
				.add(this.buildControllerAction(-1, 170, 2, 11, 8, 0.5F))
				.add(this.buildScaleAnimation(16, 2, 1, 0.0F, 0.032F, 0.100097656F, 0.30004883F));
		Chain move = this.buildMoveAction((byte) 2, (short) 1423, 1, 16, 83.333336F, 0.9375F, this.caster);
		Chain sequence = ChainCombiner.combineChains(opening, move).add(this.buildRefreshAction(16, 0)).closeGroup()
				.openGroup().add(this.buildFadeAction(0.4F, 0.0F)).closeGroup().openGroup().closeGroup();
		this.pendingSequence = sequence;
		// The layer is set through the field just assigned, so the object given a layer is the one
		// the scene receives.
		this.pendingSequence.setLayer(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
