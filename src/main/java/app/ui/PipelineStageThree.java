/*
 * Builds a skill animation chain for the caster, starting from a chain scaled by 0.6, then
 * attaches it to the scene timeline as the scene's pending chain. Move actions alternate between
 * two kinds, four centre effects follow, and auto effect 331 runs controller steps 0 and 1 twice:
 * once before a joined move and once after it. A refresh and a fade come last.
 */
package app.ui;

public final class PipelineStageThree extends SkillEffect {

	public PipelineStageThree(Unit caster) {
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1() {
		Chain first = CdFactory.createScaled(0.6f)
				.then(
						this.buildMoveAction((byte) 2, (short) 1463, 1, 14, 0f, 0.390625f, this.caster));
		Chain second = first.then(
				this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 333.33334f, 0f, this.caster));

		Chain schedule3 = second.then(
				this.buildMoveAction((byte) 2, (short) 1463, 1, 14, 500f, 0.390625f, this.caster));
		Chain schedule6 = schedule3.then(
				this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 833.3333f, 0f, this.caster));

		Chain schedule8 = schedule6.then(
				this.buildCenterEffect(1, 0, 0f, 160f));
		Chain schedule9 = schedule8.then(
				this.buildCenterEffect(1, 0, 160f, 160f));

		Chain secondSlide = schedule9.then(
				this.buildCenterEffect(1, 0, 480f, 160f));
		Chain thirdSlide = secondSlide.then(
				this.buildCenterEffect(1, 0, 640f, 160f));

		// The move animation is combined through ChainFactory.build rather than then.
		Chain firstBlock = ChainFactory.build(thirdSlide,
				this.buildMoveAnimation(14, 2, 2, 0.016f, 0.096f, 1.0f, 0.0f));

		Chain layoutBlock = firstBlock.then(
				this.buildPositionAction(1, 0.4f));

		Chain schedule22 = layoutBlock.parallel(
				this.spawnAutoEffect(331));
		Chain adjustSchedule24 = schedule22.then(
				this.buildControllerAction(-1, 331, 0, 11, 8, 0.5f));

		Chain i = adjustSchedule24.then(
				this.buildControllerAction(-1, 331, 1, 11, 8, 0.5f));

		Chain j = i.then(
				this.buildRefreshAction(14, 1));

		Chain k = Sequence.join(j,
				this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 0f, 0.9375f, this.caster),
				0.4f);
		// Repeats the controller pair for effect 331 after the joined move.
		Chain l = k.then(
				this.buildControllerAction(-1, 331, 0, 11, 8, 0.5f));
		Chain m = l.then(
				this.buildControllerAction(-1, 331, 1, 11, 8, 0.5f));

		Chain n = Chains.wrap(m,
				this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 0f, 0.9375f, this.caster));

		Chain o = n.then(
				this.buildRefreshAction(14, 0));

		Chain p = o.then(
				this.buildFadeAction(0.4f, 0f));
		// The stored chain is the result of reverse, pass and reverse applied to the faded chain,
		// not the faded chain itself.
		Chain q = p.reverse();

		Chain r = q.pass();
		Chain s = r.reverse();


		this.pendingSequence = s;

		this.pendingSequence.attach(scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
