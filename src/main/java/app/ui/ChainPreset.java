/*
 * Builds the timed visual sequence for a skill effect and hands it to the scene. The first stage
 * mixes two branches with a weight of 0.4: a tint, an auto effect, two move actions, a center
 * effect and a controller copy on one side, and another controller copy on the other. A grouped
 * sequence at factor 0.92 follows, ending in fades and a closing tint.
 */
package app.ui;

/**
 * Skill effect built from a chain of timed visual actions.
 */
public final class ChainPreset extends SkillEffect {

	public ChainPreset(Unit pokemon) {
		super(pokemon);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// The opening tint runs from 0.0 to 0.625 and the closing tint from 0.625 back to 0.0; the
		// two decal fades go the same way.
		Chain chain = Chains.merge(ChainFactory.mix(
			CdFactory.createScaled(0.6F).then(
				this.applyTint(2, 30, 0.0F, 0.625F, 0.025F))
				.alongside(this.spawnAutoEffect(214))
				.then(this.buildMoveAction((byte)2, (short)1425, 1, 16, 0.0F, 0.9375F, this.caster))
				.then(this.buildMoveAction((byte)2, (short)1445, 2, 14, 0.0F, 0.78125F, this.caster))
				.then(this.buildCenterEffect(2, 0, 0.0F, 960.0F))
				.then(this.buildControllerCopy(214, 0, 9, 11, 0.5F, 0.0F)),
			this.buildControllerCopy(214, 1, 9, 11, 0.5F, 0.0F), 0.4F)
			.then(this.buildPositionAction(1, 0.4F))
			.endGroup().endGroup().beginGroup().setFactor(0.92F)
			.sequence()
			.then(this.buildMoveAction((byte)2, (short)1420, 1, 16, 0.0F, 0.78125F, this.caster))
			.then(this.buildMoveAction((byte)2, (short)1561, 2, 16, 0.0F, 0.9921875F, this.caster))
			.then(this.buildMoveAction((byte)2, (short)1561, 2, 16, 500.0F, 0.9921875F, this.caster))
			.then(this.buildMoveAction((byte)2, (short)1426, 0, 16, 166.66667F, 0.9921875F, this.caster))
			.then(this.buildControllerAction(-1, 214, 3, 11, 8, 0.375F))
			.then(this.buildControllerAction(-1, 214, 2, 11, 8, 0.375F))
			.then(this.buildDecalFade(16, 0.5F, 0.0F, 0.625F, BinaryDecoding.rgb555ToColor(31))),
			this.buildMoveAnimation(16, 2, 6, 0.016F, 0.032F, 0.5F, 0.0F))
			.then(this.buildDecalFade(16, 0.5F, 0.625F, 0.0F, BinaryDecoding.rgb555ToColor(31)))
			.then(this.applyTint(2, 30, 0.625F, 0.0F, 0.025F))
			.then(this.buildFadeAction(0.4F, 0.0F))
			.endGroup().sequence().endGroup();

		// The chain is put on the scene timeline and then stored as the scene's pending chain.
		chain.attachTo(this.scene.timeline);
		this.scene.setPendingChain(chain);

		// Returns this same instance.
		return this;
	}
}
