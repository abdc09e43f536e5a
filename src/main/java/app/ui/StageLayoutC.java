/*
 * Builds one skill effect's animation, stores it as the pending sequence, attaches it to the scene
 * timeline and registers it with the scene.
 */
package app.ui;

public final class StageLayoutC extends SkillEffect {
	public StageLayoutC(Unit unit) {
		super(unit);
	}

	/**
	 * Moves and centres on 14, spawns effect 672 and drives its controller slot 1, moves 16 and
	 * sets refresh 16 to 1. Combined with a scale on 16, it then sets refresh 16 back to 0 and
	 * fades from 0.4 to 0.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(this.pendingSequence = ChainCombiner.combineChains(
   			    ChainCombiner.combineChains(
   			        CdFactory.createScaled(0.6F).append(
   			            buildMoveAnimation(14, 2, 3, 0.0F, 0.048F, 1.0F, 0.0F)
   			        ).append(
   			            buildMoveAction((byte) 2, (short) 1450, 1, 14, 0.0F, 0.9921875F, this.caster)
   			        ).append(
   			            buildCenterEffect(1, 1, 112.0F, 160.0F)
   			        ),
   			        buildMoveAction((byte) 2, (short) 1376, 1, 14, 333.33334F, 0.9921875F, this.caster)
   			    )
   			.append(buildPositionAction(1, 0.4F))
   			.include(this.spawnAutoEffect(672))

   			.append(buildControllerAction(-1, 672, 1, 11, 8, 0.5F))

   			.append(buildMoveAction((byte) 2, (short) 1446, 2, 16, 333.33334F, 0.15625F, this.caster))
   			.append(buildMoveAction((byte) 2, (short) 1420, 1, 16, 0.0F, 0.9921875F, this.caster))
   			.append(buildRefreshAction(16, 1)),

   			    buildScaleAnimation(16, 2, 10, 0.0F, 0.032F, 0.19995117F, -0.30004883F)
   			)
   			.append(buildRefreshAction(16, 0))
   			.append(buildFadeAction(0.4F, 0.0F))

   			.endGroup()
   			.beginGroup()
   			.endGroup()
   	
   			).attachTo(this.scene.timeline);
		// The chain given to the scene is the one attached to the timeline above.
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
