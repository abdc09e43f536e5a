/*
 * Builds one unit's skill-effect sequence in returnSelf1 and hands it to the scene. The chain is
 * made of groups of steps from the SkillEffect builders and is stored in pendingSequence. It is
 * then attached to the scene timeline and registered as the scene's pending chain, so the field
 * must be set before those two calls. returnSelf1 returns the same object.
 */
package app.ui;

public final class LevelLayoutA
extends SkillEffect {
	public LevelLayoutA(Unit unit) {
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1() {
		Chain chain = ChainCombiner.combineChains(ChainCombiner.combineChains(Chain.create().group().then(this.buildPositionAction(0, 0.4f)).endGroup().group().alongWith(this.spawnAutoEffect(270))
				.then(this.buildControllerAction(-1, 270, 0, 9, 8, 0.5f)).then(this.buildControllerAction(-1, 270, 1, 9, 8, 0.5f))
				.then(this.buildMoveAction((byte) 2, (short) 1467, 1, 14, 0.0f, 0.9375f, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1467, 2, 16, 0.0f, 0.9375f, this.caster)),
				this.buildMoveAction((byte) 2, (short) 1467, 1, 16, 500.0f, 0.625f, this.caster)).then(this.buildFadeAction(0.4f, 0.0f)).then(this.buildRefreshAction(16, 1))
				.then(this.buildScaleAnimation(16, 2, 2, 0.032f, 0.064f, 0.100097656f, -0.100097656f)),
				this.buildMoveAnimation(16, 2, 2, 0.016f, 0.096f, 1.0f, 0.0f)).then(this.buildRefreshAction(16, 0)).endGroup().group().endGroup();
		this.pendingSequence = chain;
		chain.attach(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
