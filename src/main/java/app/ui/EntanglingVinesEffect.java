/*
 * Skill effect that builds one animation chain covering every child unit and submits it to the
 * default layer of the pipeline.
 */
package app.ui;

public final class EntanglingVinesEffect extends SkillEffect {

	public final Unit[] children;

	/**
	 * When true, uses the "proc" effect name and adds the scale and move steps for each child.
	 */
	public final boolean withProcess;

	public EntanglingVinesEffect(Unit caster, boolean withProcess, Unit... children) {
		super(caster);
		this.children = children;
		this.withProcess = withProcess;
	}

	@Override
	public final SkillEffect returnSelf1() {
		pendingSequence = Chain.create()
				.then(buildPositionAction(1, 0.4f))
				.beginSequence();
		// For each child: target it, run refresh flag 1 alongside the named effect with duration
		// 0.4, then close with refresh flag 0.
		for (Unit child : children) {
			pendingSequence.then(setTargetAction(child))
					.group()
					.beginSequence()
					.then(buildRefreshAction(14, 1))
					.andWith(makeCustomEffectNamed(withProcess ? "entangling_vines_proc" : "entangling_vines_start"))
					.end()
					.setDuration(0.4f);
			if (withProcess) {
				pendingSequence.beginSequence()
						.then(buildScaleAnimation(16, 2, 3, 0.016f, 0.064f, -0.39990234f, 0.5f))
						.then(buildMoveAction((byte) 2, (short) 1441, 1, 16, 0, 0.0390625f * 25f, caster))
						.then(buildMoveAction((byte) 2, (short) 1441, 2, 16, 250f, 0.0390625f * 25f, caster))
						.end();
			}
			pendingSequence.then(buildRefreshAction(14, 0)).end();
		}
		// Closes the sequence opened before the loop; the fade follows it so it runs after all
		// children.
		pendingSequence.end();

		pendingSequence.then(buildFadeAction(0.4f, 0f));
		pendingSequence.attachTo(Pipeline3.defaultLayer);
		Pipeline3.submit(pendingSequence);
		return this;
	}
}
