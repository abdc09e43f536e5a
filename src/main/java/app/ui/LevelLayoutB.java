/*
 * Assembles a skill-effect chain for effect 405 and passes it to the scene. The chain is stored in
 * pendingSequence first, because both the timeline attach and setPendingChain read that field.
 */
package app.ui;

public final class LevelLayoutB
extends SkillEffect {
	public LevelLayoutB(Unit unit) {
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// The effect 405 controller steps run with indices 1 to 3 in the main run. Index 4 goes to
		// ChainJoiner.join with 1.0f, index 5 follows the scale and refresh steps, and index 0
		// goes to ChainLinker.link. The chain ends with an empty group.
		this.pendingSequence = ChainLinker.link(ChainJoiner.join(Chain.create().group().then(this.buildPositionAction(1, 0.4f)).endGroup().group()
				.then(this.buildMoveAction((byte) 2, (short) 1437, 1, 16, 0.0f, 0.390625f, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1437, 2, 16, 83.333336f, 0.9375f, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1437, 1, 16, 833.3333f, 0.859375f, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 1050.0f, 0.9375f, this.caster)).alongWith(this.spawnAutoEffect(405))
				.then(this.buildControllerAction(-1, 405, 1, 11, 8, 0.5f)).then(this.buildControllerAction(-1, 405, 2, 11, 8, 0.5f)).then(this.buildControllerAction(-1, 405, 3, 11, 8, 0.5f)),
				this.buildControllerAction(-1, 405, 4, 11, 8, 0.5f), 1.0f).then(this.buildScaleAnimation(16, 2, 1, 0.0f, 0.096f, 0.30004883f, -0.30004883f))
				.then(this.buildRefreshAction(16, 1)).then(this.buildControllerAction(-1, 405, 5, 11, 8, 0.5f)), this.buildControllerAction(-1, 405, 0, 11, 8, 0.5f))
				.then(this.buildRefreshAction(16, 0)).then(this.buildFadeAction(0.4f, 0.0f)).endGroup().group().endGroup();
		this.pendingSequence.attach(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
