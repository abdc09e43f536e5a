/*
 * Builds the longest of these skill-effect chains, around many copies of effect 216's controller,
 * with move, scale, refresh and fade steps placed between them. makeHiddenAction(18, true) in the
 * first, scaled group is paired with makeHiddenAction(18, false) at the end. As with the others,
 * the chain is stored in pendingSequence before it is attached to the timeline and registered with
 * the scene.
 */
package app.ui;

public final class LevelLayoutC
extends SkillEffect {
	public LevelLayoutC(Unit unit) {
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// Read the nesting from the inside out. ChainJoiner.join takes the first copy with 0.02f.
		// Each of the eleven ChainSteps.addStep calls adds one more item with a float 0.02f
		// higher, from 0.04f up to 0.24f, and the 0.22f item is a move action. ChainLinker.link
		// adds a last copy with no float.
		this.pendingSequence = ChainLinker.link(
				ChainSteps.addStep(ChainSteps.addStep(ChainSteps.addStep(ChainSteps.addStep(ChainSteps.addStep(ChainSteps.addStep(
				ChainSteps.addStep(ChainSteps.addStep(ChainSteps.addStep(ChainSteps.addStep(ChainSteps.addStep(
				ChainJoiner.join(Chain.create().group().alongWith(this.makeHiddenAction(18, true)).scale(0.6f).endGroup().group().alongWith(this.spawnAutoEffect(216)),
						this.buildControllerCopy(216, 1, 9, 11, 0.5f, 360.0f), 0.02f),
				this.buildControllerCopy(216, 1, 9, 11, 0.5f, 360.0f), 0.04f).then(this.buildMoveAction((byte) 2, (short) 1407, 1, 16, 0.0f, 0.78125f, this.caster))
						.then(this.buildMoveAction((byte) 2, (short) 1408, 2, 14, 0.0f, 0.78125f, this.caster)),
				this.buildControllerCopy(216, 1, 9, 11, 0.5f, 360.0f), 0.06f),
				this.buildControllerCopy(216, 1, 9, 11, 0.5f, 360.0f), 0.08f),
				this.buildControllerCopy(216, 1, 9, 11, 0.5f, 360.0f), 0.1f),
				this.buildControllerCopy(216, 1, 9, 11, 0.5f, 360.0f), 0.12f),
				this.buildControllerCopy(216, 1, 9, 11, 0.5f, 360.0f), 0.14f).then(this.buildRefreshAction(16, 1))
						.then(this.buildControllerCopy(216, 1, 9, 11, 0.5f, 360.0f)).then(this.buildScaleAnimation(16, 2, 6, 0.016f, 0.032f, 0.30004883f, -0.100097656f))
						.then(this.buildControllerCopy(216, 1, 9, 11, 0.5f, 360.0f)).then(this.buildPositionAction(1, 0.4f)),
				this.buildControllerCopy(216, 1, 9, 11, 0.5f, 360.0f), 0.16f).then(this.buildControllerAction(-1, 216, 0, 11, 8, 0.5f)),
				this.buildControllerCopy(216, 1, 9, 11, 0.5f, 360.0f), 0.18f).then(this.buildControllerAction(-1, 216, 0, 11, 8, 0.5f)),
				this.buildControllerCopy(216, 1, 9, 11, 0.5f, 360.0f), 0.2f).then(this.buildControllerCopy(216, 1, 9, 11, 0.5f, 360.0f))
						.then(this.buildMoveAction((byte) 2, (short) 1409, 1, 16, 0.0f, 0.78125f, this.caster))
						.then(this.buildMoveAction((byte) 2, (short) 1376, 1, 16, 750.0f, 0.0f, this.caster)),
				this.buildMoveAction((byte) 2, (short) 1376, 2, 16, 750.0f, 0.0f, this.caster), 0.22f),
				this.buildControllerCopy(216, 1, 9, 11, 0.5f, 360.0f), 0.24f),
				this.buildControllerCopy(216, 1, 9, 11, 0.5f, 360.0f)).then(this.buildFadeAction(0.4f, 0.0f)).then(this.buildRefreshAction(16, 0))
				.alongWith(this.makeHiddenAction(18, false)).endGroup().group().endGroup();
		this.pendingSequence.attach(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
