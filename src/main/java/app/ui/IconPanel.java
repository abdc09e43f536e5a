/*
 * Builds a 0.6-scaled two-step action sequence of caster moves and refresh actions, starts it on
 * the scene timeline and registers it as the scene's pending chain.
 */
package app.ui;

public final class IconPanel extends SkillEffect {

	@Override
	public final SkillEffect returnSelf1() {
		pendingSequence = CdFactory.createScaled(0.6F)
			.add(buildMoveAction((byte)2, (short)1527, 1, 14, 0.0F, 0.703125F, caster))
			.add(buildMoveAction((byte)2, (short)1527, 1, 14, 583.3333F, 0.703125F, caster))
			.add(buildRefreshAction(14, 1))
			.end()
			.then()
			.add(buildRefreshAction(14, 0))
			.withScale(0.6F)
			.end()
			.then()
			.end();
		pendingSequence.start(scene.timeline);
		scene.setPendingChain(pendingSequence);
		return this;
	}

	public IconPanel(Unit unit) {
		super(unit);
	}
}
