/*
 * Builds one skill effect's animation as a nested timeline. Position steps, several caster move
 * actions, controller actions tied to effect 557, two tinted decal fades and a closing fade are
 * merged with ChainCombiner. The result is attached to the scene's timeline.
 */
package app.ui;

public final class BattleLayoutA extends SkillEffect {
    
	public BattleLayoutA(Unit unit) {
		super(unit);
	}
	
	/**
	 * The built chain is kept in pendingSequence before it goes to the scene. Returning this lets
	 * callers keep using the same effect object.
	 */
	@Override
	public SkillEffect returnSelf1() {
		(pendingSequence = ChainCombiner.combineChains(//
				ChainCombiner.combineChains(//
						ChainCombiner.combineChains(//
								Chain.create().build().then(this.buildPositionAction(1, 0.4F)).end().build()//
										.then(this.buildMoveAction((byte) 0x2, (short) 1474, 1, 16, 0F, 0.859375F, this.caster))//
										.then(this.buildMoveAction((byte) 0x2, (short) 1504, 2, 16, 0F, 0.859375F, this.caster))//
										.then(this.buildMoveAction((byte) 0x2, (short) 1509, 1, 16, 833.3333F, 0.9375F, this.caster)) //
										.orElse(this.spawnAutoEffect(557)).then(this.buildControllerAction(-1, 557, 2, 11, 8, 0.5F)), //
								this.buildControllerAction(-1, 557, 0, 11, 8, 0.5F))//
										.then(this.buildPositionAction(0, 0.4F)).then(this.buildMoveAction((byte) 0x2, (short) 1510, 2, 14, 0F, 0.859375F, this.caster)), //
						this.buildControllerCopy(557, 1, 11, 9, 0.5F, 360F)).then(this.buildControllerAction(-1, 557, 3, 9, 8, 0.5F)).then(
						this.buildDecalFade(14, 0.25F, 0F, 0.375F, BinaryDecoding.rgb555ToColor(0x3C80))), //
				this.buildMoveAction((byte) 0x2, (short) 1452, 2, 14, 0F, 0.9375F, this.caster)).then(this.buildDecalFade(14, 0.25F, 0.375F, 0F, BinaryDecoding.rgb555ToColor(0x3d40)))//
				.then(this.buildFadeAction(0.4F, 0F)).end().build().end()).attachTo(this.scene.timeline);
		// The scene receives the pending chain only after the chain has been attached to its
		// timeline.
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
