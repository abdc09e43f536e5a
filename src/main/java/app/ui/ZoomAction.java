/*
 * Builds one group of ten move actions on the caster, whose fifth argument rises from 100.0 to
 * 4900.0, followed by a custom white cat spawn effect. The sequence is started on the camera and
 * registered as the scene's pending chain.
 */
package app.ui;

public final class ZoomAction extends SkillEffect {

	public ZoomAction(final Unit actor) {
		super(actor);
	}

	@Override
	public SkillEffect returnSelf1() {
		// Both branches are identical except for the final effect name: the enemy variant when
		// isCasterSide returns true, the friendly variant otherwise.
		if (this.isCasterSide()) {
			this.pendingSequence = Chain.create()
					.beginGroup()
					.push(this.buildMoveAction((byte) 2, (short) 1654, 1, 14, 100.0f, 0.6f, this.caster))
					.push(this.buildMoveAction((byte) 2, (short) 1568, 1, 14, 800.0f, 0.6f, this.caster))
					.push(this.buildMoveAction((byte) 2, (short) 1663, 2, 14, 900.0f, 0.3f, this.caster))
					.push(this.buildMoveAction((byte) 2, (short) 1663, 2, 14, 1400.0f, 0.3f, this.caster))
					.push(this.buildMoveAction((byte) 2, (short) 1663, 2, 14, 1950.0f, 0.3f, this.caster))
					.push(this.buildMoveAction((byte) 2, (short) 1663, 2, 14, 2600.0f, 0.3f, this.caster))
					.push(this.buildMoveAction((byte) 10, (short) 2, 3, 14, 3000.0f, 0.7f, this.caster))
					.push(this.buildMoveAction((byte) 2, (short) 1654, 1, 14, 3800.0f, 0.6f, this.caster))
					.push(this.buildMoveAction((byte) 2, (short) 1663, 2, 14, 4400.0f, 0.3f, this.caster))
					.push(this.buildMoveAction((byte) 2, (short) 1568, 1, 14, 4900.0f, 0.6f, this.caster))
					.append(this.makeCustomEffectNamed("spawn_white_cat_enemy"))
					.endGroup();
		} else {
			this.pendingSequence = Chain.create()
					.beginGroup()
					.push(this.buildMoveAction((byte) 2, (short) 1654, 1, 14, 100.0f, 0.6f, this.caster))
					.push(this.buildMoveAction((byte) 2, (short) 1568, 1, 14, 800.0f, 0.6f, this.caster))
					.push(this.buildMoveAction((byte) 2, (short) 1663, 2, 14, 900.0f, 0.3f, this.caster))
					.push(this.buildMoveAction((byte) 2, (short) 1663, 2, 14, 1400.0f, 0.3f, this.caster))
					.push(this.buildMoveAction((byte) 2, (short) 1663, 2, 14, 1950.0f, 0.3f, this.caster))
					.push(this.buildMoveAction((byte) 2, (short) 1663, 2, 14, 2600.0f, 0.3f, this.caster))
					.push(this.buildMoveAction((byte) 10, (short) 2, 3, 14, 3000.0f, 0.7f, this.caster))
					.push(this.buildMoveAction((byte) 2, (short) 1654, 1, 14, 3800.0f, 0.6f, this.caster))
					.push(this.buildMoveAction((byte) 2, (short) 1663, 2, 14, 4400.0f, 0.3f, this.caster))
					.push(this.buildMoveAction((byte) 2, (short) 1568, 1, 14, 4900.0f, 0.6f, this.caster))
					.append(this.makeCustomEffectNamed("spawn_white_cat_friendly"))
					.endGroup();
		}
		// Both branches end here, so the chain is always started before the scene receives it as
		// pending.
		this.pendingSequence.start(this.getCamera());
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}

}
