/*
 * Builds a lotus spawn sequence: a group with a position action, then a group that spawns effect
 * 277 and adds four controller actions (two through attach and blend with 0.2 and 0.6), two joined
 * caster moves and a fade, then an empty group. The result is started on the scene timeline and
 * registered as the scene's pending chain.
 */
package app.ui;

public final class LotusSpawnEffect extends SkillEffect {

	public LotusSpawnEffect(final Unit actor) {
		super(actor);
	}

	@Override
	public SkillEffect returnSelf1() {
		this.pendingSequence = Chains.join(Sequence.blend(ChainFactory.attach(Chain.create()
				.beginGroup()
				.push(this.buildPositionAction(0, 0.4f))
				.endGroup()
				.beginGroup()
				.append(this.spawnAutoEffect(277))
				.push(this.buildControllerAction(-1, 277, 3, 9, 8, 0.5f)), this.buildControllerAction(-1, 277, 0, 9, 8, 0.5f), 0.2f), this.buildControllerAction(-1, 277, 1, 9, 8, 0.5f), 0.6f)
				.push(this.buildControllerAction(-1, 277, 2, 9, 8, 0.5f))
				.push(this.buildMoveAction((byte) 2, (short) 1472, 1, 14, 0.0f, 0.78125f, this.caster)), this.buildMoveAction((byte) 2, (short) 1473, 2, 14, 333.33334f, 0.78125f, this.caster))
				.push(this.buildFadeAction(0.4f, 0.0f))
				.endGroup()
				.beginGroup()
				.endGroup();
		this.pendingSequence.start(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}

}
