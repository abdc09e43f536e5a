/*
 * Plays this skill's effect as one timed chain for the caster.
 */
package app.ui;

public final class SkillEffectType45 extends SkillEffect {

    public SkillEffectType45(Unit caster) {
        super(caster);
    }

	@Override
	public final SkillEffect returnSelf1() {
		// Two delayed effects, true at 0.0 and false at 233.33333, open the first group. Auto
		// effect 206 then gets controller index 0 inside the chain and index 1 combined after it.
		// The refresh on 16 is set to 1 before the move animation and back to 0 after it.
		Chain pSeq = ChainCombiner.combineChains(
			ChainCombiner.combineChains(
				Chain.create().openGroup().append(buildDelayedEffect(true, 0.0F)).append(buildDelayedEffect(false, 233.33333F))
					.append(buildPositionAction(0, 0.4F)).closeGroup()
					.openGroup().include(spawnAutoEffect(206)).append(buildControllerAction(-1, 206, 0, 9, 8, 0.5F)),
				buildControllerAction(-1, 206, 1, 9, 8, 0.5F))
				.append(buildFadeAction(0.25F, 0.0F))
				.append(buildRefreshAction(16, 1)),
			buildMoveAnimation(16, 2, 4, 0.016F, 0.032F, 0.30004883F, 0.0F))
			.append(buildRefreshAction(16, 0)).closeGroup().openGroup().closeGroup().openGroup()
			.closeGroup();
		this.pendingSequence = pSeq;
		pSeq.attachTo(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
