/*
 * Builds one skill effect's animation from a 0.4-scaled start. Three caster move actions and
 * controller actions for effect 386 are followed by a refresh, repeated with a 0.2 delay. Decal
 * fades in and out, move and scale animations, a closing fade and a final refresh complete it, and
 * the chain is attached to the scene's timeline.
 */
package app.ui;

public final class BattleLayoutC extends SkillEffect {
    
	public BattleLayoutC(Unit unit) {
		super(unit);
	}
	
	/**
	 * Factory3.chain joins the main chain with a parallel scale animation. The result is kept in
	 * pendingSequence so the scene can be handed it below.
	 */
	@Override
	public SkillEffect returnSelf1() {
		(pendingSequence = Factory3.chain(CdFactory.createScaled(0.4F).then(//
				this.buildMoveAction((byte) 0x2, (short) 1483, 1, 14, 0F, 0.859375F, this.caster))//
						.then(this.buildMoveAction((byte) 0x2, (short) 1480, 2, 14, 0F, 0.625F, this.caster)) //
						.then(this.buildMoveAction((byte) 0x2, (short) 1376, 2, 14, 1166.6666F, 0F, this.caster)).orElse(this.spawnAutoEffect(386))//
						.then(this.buildControllerAction(-1, 386, 0, 0x9, 0x8, 0.5F))//
						.then(this.buildControllerAction(-1, 386, 1, 9, 8, 0.5F))//
						.then(this.buildRefreshAction(14, 1))//
						.repeat().delay(0.2F).build()//
						.then(this.buildDecalFade(14, 1.0F, 0F, 0.625F, BinaryDecoding.rgb555ToColor(32767)))//
						.then(this.buildMoveAnimation(0xe, 0x2, 0x4, 0.016F, 0.016F, 0.19995117F, 0.0F)), //
				this.buildScaleAnimation(14, 2, 1, 0.016F, 0.16F, 100.097656250E-3F, -100.097656250E-3F))//
				.then(this.buildDecalFade(14, 1.0F, 0.625F, 0F, BinaryDecoding.rgb555ToColor(32767))) //
				.then(this.buildFadeAction(0.4F, 0F)) //
				.then(this.buildRefreshAction(14, 0))//
				.end().build().end()).attachTo(this.scene.timeline);
		// The scene receives the pending chain only after it has been attached to the timeline.
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
