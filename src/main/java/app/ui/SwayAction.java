/*
 * Builds a skill sequence and queues it: three move actions for the caster, then a custom effect
 * whose name depends on which side isCasterSide reports. The current camera is attached before the
 * sequence is queued.
 */
package app.ui;

/**
 * Queues three move actions followed by a scythe spawn effect, on the enemy or the friendly side.
 */
public final class SwayAction extends SkillEffect {
	public SwayAction(Unit unit) {
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// Both branches build the same three moves and differ only in the final effect name.
		// Across the moves, only the short argument and the fifth argument change, the latter
		// rising 0, 500, 1000.
		if (isCasterSide()) {
			this.pendingSequence = Chain.createSequence()
			                                                   .add(buildMoveAction((byte) 2, (short)1665, 1, 14, 0f, 1f, this.caster))
			                                                   .add(buildMoveAction((byte) 2, (short)1877, 1, 14, 500f, 1f, this.caster))
			                                                   .add(buildMoveAction((byte) 2, (short)1491, 1, 14, 1000f, 1f, this.caster))
			                                                   .then(makeCustomEffectNamed("spawn_scythe_enemy"))
			                                                   .build();
		}

		else {
			this.pendingSequence = Chain.createSequence()
			                                                   .add(buildMoveAction((byte) 2, (short)1665, 1, 14, 0f, 1f, this.caster))
			                                                   .add(buildMoveAction((byte) 2, (short)1877, 1, 14, 500f, 1f, this.caster))
			                                                   .add(buildMoveAction((byte) 2, (short)1491, 1, 14, 1000f, 1f, this.caster))
			                                                   .then(makeCustomEffectNamed("spawn_scythe_friendly"))
			                                                   .build();
		}

		// The camera is set after build and before enqueue, so the sequence already carries it
		// when queued. Returning this allows the call to be chained.
		this.pendingSequence.setCamera(getCamera());
		Pipeline3.enqueue(pendingSequence);
		return this;
	}
}
