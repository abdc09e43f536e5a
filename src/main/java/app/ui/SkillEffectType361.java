/*
 * Builds a chain of three groups: positioning with the tint in and flag 0 cleared; two moves with
 * effect 535, controller steps 0 to 2, then the tint out and a fade; and an empty group. The chain
 * is stored in pendingSequence, attached to scene.timeline and registered with the scene.
 */
package app.ui;

public final class SkillEffectType361 extends SkillEffect {
	public SkillEffectType361(Unit caster) {
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1() {
		Chain sequence;
		// Tint runs from 0 to 1 with flag 0 cleared at the start, and back from 1 to 0 after flag
		// 0 is set again, bracketing the moves.
		Chain attached = sequence = ChainCombiner.combineChains(ChainCombiner.combineChains(
				Chain.create().begin().then(this.buildPositionAction(0, 0.4F)),
				this.applyTint(4, 0, 0.0F, 1.0F, 0.1F)).alongside(this.makeFlagAction(0, false)).end().begin()
				.then(this.buildMoveAction((byte) 2, (short) 1483, 1, 14, 166.66667F, 0.8984375F, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1358, 2, 14, 333.33334F, 0.8984375F, this.caster))
				.alongside(this.spawnAutoEffect(535))
				.then(this.buildControllerAction(-1, 535, 0, 9, 8, 0.5F))
				.then(this.buildControllerAction(-1, 535, 1, 9, 8, 0.5F)),
				this.buildControllerAction(-1, 535, 2, 9, 8, 0.5F))
				.alongside(this.makeFlagAction(0, true)).then(this.applyTint(4, 0, 1.0F, 0.0F, 0.1F))
				.then(this.buildFadeAction(0.4F, 0.0F)).end().begin().end();
		this.pendingSequence = sequence;
		// attached and sequence name the same chain, so this attaches the chain that
		// pendingSequence holds.
		attached.attachTo(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
