/*
 * Builds a preset skill effect for its unit, starts it on the scene timeline and makes it the
 * scene's pending chain.
 */
package app.ui;

// Preset skill effect; builds the sequence of
// move actions and scale animations
// played during the effect.
public final class PresetBuilder extends SkillEffect {

	public PresetBuilder(Unit unit) {
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// A 0.6 scale begins the chain. Refresh actions on 16 and 14 with 1 open it. Four caster
		// moves follow with id 1452, alternating variants 1 and 2 at 0, 333.33, 666.67 and
		// 1166.67. Two scale animations on 14 are merged in, differing in variant 3 versus 2 and
		// in the sign of the last argument. Refreshes on 14 and then 16 with 0 close it.
		this.pendingSequence = ChainCombiner.combineChains(ChainCombiner.combineChains(CdFactory.createScaled(0.6F).then(this.buildRefreshAction(16, 1)).then(this.buildRefreshAction(14, 1)).then(this.buildMoveAction((byte) 2, (short) 1452, 1, 14, 0.0F, 0.8984375F, this.caster)).then(this.buildMoveAction((byte) 2, (short) 1452, 2, 14, 333.33334F, 0.8984375F, this.caster)).then(this.buildMoveAction((byte) 2, (short) 1452, 1, 14, 666.6667F, 0.8984375F, this.caster)).then(this.buildMoveAction((byte) 2, (short) 1452, 2, 14, 1166.6666F, 0.8984375F, this.caster)), this.buildScaleAnimation(14, 3, 1, 0.016F, 0.096F, 0.39990234F, -0.39990234F)), this.buildScaleAnimation(14, 2, 1, 0.016F, 0.096F, 0.39990234F, 0.39990234F)).then(this.buildRefreshAction(14, 0)).then(this.buildRefreshAction(16, 0)).end().next().withScale(0.6F).end().next().end().next().end();
		// Attaches the chain to the timeline before it is registered as pending.
		this.pendingSequence.attachTo(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
