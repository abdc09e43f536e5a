/*
 * Builds one skill effect's animation. Caster move actions, two centre effects, decal alpha and
 * refresh steps, and controller actions tied to effect 677 are combined. Two repeated branches
 * with delays of 0.56 and 0.96 and a closing fade are included. Sequence.create pairs these with
 * parallel move actions at offsets 0.32 and 1.36, and the whole sequence is attached to the
 * scene's timeline.
 */
package app.ui;

public final class BattleLayoutB extends SkillEffect {
    
	public BattleLayoutB(Unit unit) {
		super(unit);
	}
	
	/**
	 * The built sequence is kept in pendingSequence. returnSelf1 then hands it to the scene and
	 * returns this effect.
	 */
	@Override
	public SkillEffect returnSelf1() {
		(pendingSequence = Sequence.create(Builder.build(Chain.create().build()//
				.then(this.buildPositionAction(0, 0.4F)).end().build()//
				.then(this.buildMoveAction((byte) 0x2, (short) 1450, 1, 14, 0F, 0.9921875F, this.caster))//
				.then(this.buildCenterEffect(1, 0, 0F, 400F))//
				.then(this.buildCenterEffect(1, 1, 0F, 400F))//
				.then(this.buildMoveAction((byte) 0x2, (short) 1376, 1, 14, 416.66666F, 0F, this.caster))//
				.then(this.buildMoveAction((byte) 0x2, (short) 0, 2, 14, 0F, 0.9921875F, this.caster)), //
				this.buildMoveAnimation(0xe, 0x2, 0x4, 0.0F, 0.032F, 2.0F, 0.0F), 0.32F)//
				.then(this.buildDecalAlpha(14, 3)).then(this.buildRefreshAction(16, 1)).then(this.buildPositionAction(1, 0.4F))//
				.then(this.buildMoveAction((byte) 0x2, (short) 1420, 2, 16, 250.0F, 0.9921875F, this.caster))//
				.then(this.buildMoveAction((byte) 0x2, (short) 1420, 2, 16, 333.33334F, 0.9921875F, this.caster)).orElse(this.spawnAutoEffect(677))//
				.then(this.buildControllerAction(-1, 677, 0, 11, 8, 0.5F)).end().end().repeat().delay(0.56F).build()//
				.then(this.buildScaleAnimation(16, 2, 1, 0F, 0.064000F, 300.048828125E-3F, -0.30004883F))//
				.end().end().repeat().delay(0.96F).build()//
				.then(this.buildFadeAction(0.4F, 0F)), //
				this.buildMoveAction((byte) 0x2, (short) 1637, 1, 14, 250F, 0.9921875F, this.caster), 1.36F)//
				.then(this.buildMoveAnimation(14, 2, 2, 0.0F, 0.032F, 2.0F, 0.0F)).then(this.buildRefreshAction(16, 0)).then(this.buildDecalAlpha(14, 4))
				.end().end().end().build().end()).attachTo(this.scene.timeline);
		// The scene is given the pending chain only after the chain has been attached to its
		// timeline.
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
