/*
 * Plays a skill effect by building one animation chain. The chain is stored as pendingSequence,
 * started on the scene timeline and then registered with the scene. returnSelf1 returns the same
 * instance.
 */
package app.ui;

public final class DelightEffectPage extends SkillEffect {

	public DelightEffectPage(Unit source) {
		super(source);
	}

	@Override
	public final SkillEffect returnSelf1() {
		DelightEffectPage self = this;
		// The first stage positions, fires two delayed effects 266.66666 apart, spawns an auto
		// effect and tints from 0.0 to 0.375. It is blended with a controller copy using 0.6
		// before the position and move actions are appended.
		Chain blended = ChainFactory.blend(Chain.create().begin().add(self.buildPositionAction(0, 0.3F)).end().begin().add(self.buildDelayedEffect(true, 0.0F)).add(self.buildDelayedEffect(false, 266.66666F)).addSpawn(self.spawnAutoEffect(470)).add(self.applyTint(4, 990, 0.0F, 0.375F, 0.1F)), self.buildControllerCopy(470, 1, 9, 11, 0.5F, 0.0F), 0.6F).add(self.buildPositionAction(1, 0.25F)).add(self.buildMoveAction((byte) 2, (short) 1865, 2, 16, 0.0F, 0.625F, self.caster)).add(self.buildMoveAnimation(16, 2, 4, 0.032F, 0.032F, 0.5F, 0.0F));
		Chain attached = Factory3.attach(blended, self.buildControllerAction(-1, 470, 0, 11, 8, 0.5F));
		// The second tint uses the same 4 and 990 arguments but runs from 0.375 back to 0.0, and a
		// fade follows it. The trailing begin/end pairs add empty stages.
		Chain chain = ChainOps.combineChains(attached, self.applyTint(4, 990, 0.375F, 0.0F, 0.1F)).add(self.buildFadeAction(0.3F, 0.0F)).end().begin().end().begin().end();
		self.pendingSequence = chain;
		chain.start(self.scene.timeline);
		self.scene.setPendingChain(self.pendingSequence);
		return self;
	}
}
