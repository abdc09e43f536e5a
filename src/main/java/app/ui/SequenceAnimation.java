/*
 * Builds one long timed effect chain for the caster and installs it as the scene's pending chain.
 * The core is a group of fourteen move actions, followed by a tint, a move animation and an auto
 * effect with id 550. Nested schedule calls then attach controller actions that share that 550 id,
 * plus a second move animation. A closing tint and a 0.6 delay group end the chain.
 */
package app.ui;

public final class SequenceAnimation extends SkillEffect {

	@Override
	public final SkillEffect returnSelf1() {
		// Read from the innermost call outward. The move actions use id 1461 at positions 1 and 5
		// and 1454 elsewhere, with variants alternating 1 and 2. Their fifth argument rises from
		// about 83.3 to 2250, and their factor falls; from the sixth action on it drops by
		// 0.078125 each step, for example 0.78125 then 0.703125. The outer schedule calls use
		// offsets 0.2, 0.6, 0.8, 1.0, 1.4 and 2.4. A controller action with variant 1 is appended
		// straight after the 0.6 one. The closing tint swaps the 0.0 and 0.5 arguments of the
		// opening tint.
		this.pendingSequence = Sequence.schedule(
			                       Sequence.schedule(
				                       Sequence.schedule(
					                       Sequence.schedule(
						                       Sequence.schedule(
							                       ChainFactory.schedule(
								                       Chain.create()
								                       .beginGroup()
								                       .end()
								                       .beginGroup()
								                       .append(this.buildMoveAction((byte)2, (short)1461, 1, 14, 83.333336F, 0.9375F, this.caster))
								                       .append(this.buildMoveAction((byte)2, (short)1454, 2, 14, 250.0F, 0.8984375F, this.caster))
								                       .append(this.buildMoveAction((byte)2, (short)1454, 1, 14, 416.66666F, 0.546875F, this.caster))
								                       .append(this.buildMoveAction((byte)2, (short)1454, 2, 14, 583.3333F, 0.390625F, this.caster))
								                       .append(this.buildMoveAction((byte)2, (short)1461, 1, 16, 666.6667F, 0.9375F, this.caster))
								                       .append(this.buildMoveAction((byte)2, (short)1454, 2, 16, 916.6667F, 0.8984375F, this.caster))
								                       .append(this.buildMoveAction((byte)2, (short)1454, 1, 16, 1083.3334F, 0.78125F, this.caster))
								                       .append(this.buildMoveAction((byte)2, (short)1454, 2, 16, 1250.0F, 0.703125F, this.caster))
								                       .append(this.buildMoveAction((byte)2, (short)1454, 1, 16, 1416.6666F, 0.625F, this.caster))
								                       .append(this.buildMoveAction((byte)2, (short)1454, 2, 16, 1583.3334F, 0.546875F, this.caster))
								                       .append(this.buildMoveAction((byte)2, (short)1454, 1, 16, 1750.0F, 0.46875F, this.caster))
								                       .append(this.buildMoveAction((byte)2, (short)1454, 2, 16, 1916.6666F, 0.390625F, this.caster))
								                       .append(this.buildMoveAction((byte)2, (short)1454, 1, 16, 2083.3333F, 0.3125F, this.caster))
								                       .append(this.buildMoveAction((byte)2, (short)1454, 2, 16, 2250.0F, 0.234375F, this.caster))
								                       .append(this.applyTint(2, 0, 0.0F, 0.5F, 0.075F))
								                       .append(this.buildMoveAnimation(14, 2, 30, 0.0F, 0.032F, 0.19995117F, 0.0F))
								                       .add(this.spawnAutoEffect(550)),
								                       this.buildControllerAction(-1, 550, 0, 9, 8, 0.4F),
								                       0.2F
							                       ),
							                       this.buildControllerAction(-1, 550, 2, 9, 8, 0.4F),
							                       0.6F
						                       )
						                       .append(this.buildControllerAction(-1, 550, 1, 11, 8, 0.4F)),
						                       this.buildMoveAnimation(16, 2, 30, 0.0F, 0.032F, 0.19995117F, 0.0F),
						                       0.8F
					                       ),
					                       this.buildControllerAction(-1, 550, 0, 11, 8, 0.4F),
					                       1.0F
				                       ),
				                       this.buildControllerAction(-1, 550, 2, 9, 8, 0.4F),
				                       1.4F
			                       ),
			                       this.buildControllerAction(-1, 550, 1, 11, 8, 0.4F),
			                       2.4F
		                       )
		                       .append(this.applyTint(2, 0, 0.5F, 0.0F, 0.075F))
		                       .end()
		                       .end()
		                       .end()
		                       .beginGroup()
		                       .delay(0.6F)
		                       .end()
		                       .beginGroup()
		                       .end();
		// The chain is bound to the scene timeline before the scene receives it.
		this.pendingSequence.bind(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}

	public SequenceAnimation(Unit unit) {
		super(unit);
	}
}
