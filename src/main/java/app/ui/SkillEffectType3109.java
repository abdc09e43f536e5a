/*
 * Builds the caster's chain for effect 3109, with a tint rising from 0 to 0.75 at the start and
 * falling back to 0 near the end. It attaches the chain to the scene timeline and hands it to the
 * scene as the pending chain.
 */
package app.ui;

public final class SkillEffectType3109 extends SkillEffect {
	public SkillEffectType3109(Unit caster) {
		super(caster);
	}

	/**
	 * The opening part is scaled by 0.6 and blended at 0.6 with the variant 2 move at offset 250
	 * before build. The rest follows a 1.2 scale, and refresh 16 is switched on before the fade
	 * and off right after it.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(this.pendingSequence = ChainFactory.blend(
				ChainOps.combine(Chain.create().reset().scale(0.6F), this.applyTint(4, 0, 0.0F, 0.75F, 0.075F))
						.mergeWith(this.spawnAutoEffect(3109))
						.append(this.buildControllerCopy(3109, 1, 9, 11, 0.5F, 1440.0F))
						.append(this.buildMoveAction((byte) 2, (short) 1843, 1, 14, 0.0F, 0.78125F, this.caster)),
				this.buildMoveAction((byte) 2, (short) 1848, 2, 14, 250.0F, 0.46875F, this.caster), 0.6F)
				.append(this.buildPositionAction(1, 0.8F)).repeat().repeat().build()
				.scale(1.2F).reset().append(this.buildControllerAction(-1, 3109, 0, 11, 8, 0.5F))
				.append(this.buildMoveAction((byte) 2, (short) 1713, 1, 16, 666.6667F, 0.9921875F, this.caster))
				.append(this.buildMoveAction((byte) 2, (short) 1350, 1, 16, 2166.6667F, 0.0F, this.caster))
				.append(this.buildCenterEffect(1, 1, 1280.0F, 800.0F)).append(this.buildRefreshAction(16, 1))
				.repeat().repeat().repeat().reset()
				.append(this.buildFadeAction(0.4F, 0.0F)).append(this.buildRefreshAction(16, 0))
				.append(this.applyTint(4, 0, 0.75F, 0.0F, 0.075F))
				.append(this.buildScaleAnimation(16, 2, 1, 0.032F, 0.032F, 0.100097656F, -0.100097656F))
				.repeat().reset().repeat()).attachTo(this.scene.timeline);
		// The scene also registers the sequence, besides attaching it to the root.
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
