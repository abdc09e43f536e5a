/*
 * Builds the caster's skill animation as one chain: a position step, four move actions, a centre
 * effect, a refresh, auto effect 432 with two controller steps, a second refresh and a fade. It
 * then attaches the chain to the scene timeline and registers it as the scene's pending chain.
 */
package app.ui;

public final class PipelineStageOne extends SkillEffect {

	public PipelineStageOne(Unit caster) {
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1() {
		Chain first = Chain.create()
				.beginParallel().then(
						this.buildPositionAction(0, 0.4f));


		Chain second = first.then(
				this.buildMoveAction((byte) 2, (short) 1480, 1, 14, 0f, 0.703125f, this.caster));
		Chain third = second.then(
				this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 1333.3334f, 0f, this.caster));
		Chain fourth = third.then(
				this.buildCenterEffect(1, 1, 640f, 640f));

		Chain fifth = fourth.then(
				this.buildMoveAction((byte) 2, (short) 1552, 2, 14, 1250f, 0.9375f, this.caster));
		Chain sixth = fifth.then(
				this.buildMoveAction((byte) 2, (short) 1552, 2, 14, 1583.3334f, 0.9375f, this.caster));
		Chain seventh = sixth.then(
				this.buildRefreshAction(14, 1));
		Chain eighth = seventh.parallel(
				this.spawnAutoEffect(432));
		Chain ninth = eighth.then(
				this.buildControllerAction(-1, 432, 0, 9, 8, 0.5f));
		Chain tenth = ChainFactory.build(ninth,
				this.buildControllerAction(-1, 432, 1, 9, 8, 0.5f));


		Chain eleventh = tenth.then(
				this.buildRefreshAction(14, 0));
		Chain twelfth = eleventh.then(
				this.buildFadeAction(0.4f, 0f));
		// Closes the opening group, then opens and closes an empty parallel block before the chain
		// is stored.
		Chain thirteenth = twelfth.end();
		Chain fourteenth = thirteenth.beginParallel();
		Chain fifteenth = fourteenth.end();
		this.pendingSequence = fifteenth;
		this.pendingSequence.attach(scene.timeline);

		// attach and setPendingChain both receive the same stored chain object.
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
