/*
 * Skill effect whose returnSelf1 builds a timed sequence and hands it to the scene. combineChains
 * joins a scale animation with a chain holding two groups. The first group has a position action.
 * The second has caster moves, two center effects, effect 0x105 with three controller actions, and
 * a refresh.
 */
package app.ui;

public final class StageLayout extends SkillEffect
{

    public StageLayout(Unit unit1)
    {
        super(unit1);
    }
    @Override
    public final SkillEffect returnSelf1()
    {
		this.pendingSequence = ChainCombiner.combineChains(
			Chain.create().beginGroup()
				.then(this.buildPositionAction(1, 0.4f))
			.endGroup().beginGroup()
				.then(this.buildMoveAction((byte) 2, (short) 0x5c8, 2, 16, 166.66667f, 0.78125f, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 0x5c8, 1, 16, 666.6667f, 0.390625f, this.caster))
				.then(this.buildCenterEffect(2, 1, 480, 640))
				.then(this.buildCenterEffect(1, 1, 480, 640))
				.withEffect(this.spawnAutoEffect(0x105))
				.then(this.buildControllerAction(-1, 0x105, 0, 11, 8, 0.049987793f))
				.then(this.buildControllerAction(-1, 0x105, 1, 11, 8, 0.5f))
				.then(this.buildControllerAction(-1, 0x105, 2, 11, 8, 0.25f))
				.then(this.buildRefreshAction(16, 1)),
			buildScaleAnimation(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
				.then(this.buildFadeAction(0.4f, 0.0f))
				.then(this.buildRefreshAction(16, 0))
			.endGroup().beginGroup()
			.endGroup()
		
			;
		// Before attaching, a fade from 0.4 to 0 and a refresh with 0 are added to the combined
		// chain, and an empty group closes it.
		this.pendingSequence.attachTo(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
        
        return this;
    }
}
