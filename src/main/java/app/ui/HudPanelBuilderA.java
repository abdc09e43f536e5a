/*
 * Builds and schedules one effect sequence for its owner unit. returnSelf1 assembles a chain of
 * refresh, spawn, controller, move, center, tint, decal and hide actions, attaches it to the scene
 * timeline and registers it as the scene's pending chain.
 */
package app.ui;

public final class HudPanelBuilderA extends SkillEffect {

    public HudPanelBuilderA(Unit owner) {
        super(owner);
    }

    /**
     * The first phase is blended with a tint rising to 0.75 at 0.2, and a second phase follows a
     * 1.6 delay. The closing steps reverse the opening ones: tint back to 0, decal fade to 0,
     * hidden false and refresh 14 back to 0. Changing one side of such a pair needs the other
     * changed too.
     */
    @Override
	public final SkillEffect returnSelf1() {
		(this.pendingSequence = Chains.merge(
			Sequence.wrap(ChainFactory.blend(
				Chain.create()
					.begin()
					.then(this.buildRefreshAction(14,1))
					.with(this.spawnAutoEffect(483))
					.then(this.buildControllerAction(-1,483,2, 0, 0, 0.0F))
					.then(this.buildControllerAction(-1,483,0, 0, 0, 0.0F))
					.then(this.buildMoveAction((byte) 2, (short) 1869, 1,16,0.0F,0.625F, this.caster))
					.then(this.buildCenterEffect(1, 1,1040.0f, 288.0f))
					.then(this.buildMoveAction((byte) 2, (short) 1376, 1, 16, 1383.3334F, 0.0F, this.caster))
					.then(this.buildMoveAction((byte) 2, (short) 1869, 2, 14, 83.333336F, 0.3125F, this.caster))
					.then(this.buildCenterEffect(2, 1, 1040.0f,288.0f))
					.then(this.buildMoveAction((byte) 2, (short) 1376, 2, 14, 1383.3334F, 0.0F, this.caster)) ,
				this.applyTint(4, 8896,0.0F,0.75F,0.05F), 0.2F)
				.with(this.makeHiddenAction(18,true))
				.end()
				.end()
				.split()
				.delay(1.6F)
				.begin()
				.then(this.buildPositionAction( 0, 0.6F))
				.then(this.buildDecalFade(14, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(23254)))
				.then(this.buildControllerAction(-1,483,3, 9, 8, 0.5F))
				.then(this.buildControllerAction(-1, 483,1, 9, 8, 0.5F)),
				this.buildMoveAction((byte) 2, (short) 1786, 2,14,83.333336F,0.9921875F, this.caster),2.4F)
				.then(this.applyTint(4, 8896,0.75F,0.0F,0.05F)),
				this.buildDecalFade(14, 0.5F,0.75f, 0.0F,  BinaryDecoding.rgb555ToColor(23254)))
				.with(this.makeHiddenAction(18,false))
				.then(this.buildFadeAction(0.4F,0))
				.then(this.buildRefreshAction(14,0))
				.end()
				.begin()
				.end()
		).attach(this.scene.timeline);
		// The scene gets the same sequence that was just attached to its timeline.
		this.scene.setPendingChain(this.pendingSequence);
		// Returns itself so callers can keep chaining.
		return this;
	}

}
