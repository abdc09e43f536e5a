/*
 * Builds and schedules a skill's visual sequence for the caster, then returns itself.
 */
package app.ui;

public final class MatrixUtil extends SkillEffect {

	public MatrixUtil(Unit unit) {
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// One group runs positioning, two caster moves and a tint together with a decal fade-in.
		// It then spawns effect 667 and drives it with two controllers alongside a decal fade-out,
		// and ends with a refresh, a tint and a fade. The second tint and decal fade swap the
		// start and end values of the first, so they undo them. An empty second group follows.
		Chain sequence = this.pendingSequence = ChainCombiner.combineChains(ChainCombiner.combineChains(Chain.create().openGroup()
			.add(buildPositionAction(0, 0.4f))
			.add(buildMoveAction((byte) 2, (short) 1654, 1, 0xe, 0.0f, 0.546875f, this.caster))
			.add(buildMoveAction((byte) 2, (short) 1593, 1, 0xe, 700.0f, 0.9921875f, this.caster))
			.add(applyTint(2, 0, 0.0f, 0.625f, 0.075f)), buildDecalFade(0xe, 0.25f, 0.0f, 0.625f, BinaryDecoding.rgb555ToColor(31)))
			.then(spawnAutoEffect(667))
			.add(buildControllerAction(-1, 667, 0, 9, 8, 0.5f))
			.add(buildControllerAction(-1, 667, 1, 9, 8, 0.5f)), buildDecalFade(0xe, 0.25f, 0.625f, 0.0f, BinaryDecoding.rgb555ToColor(31)))
			.add(buildRefreshAction(0x10, 0))
			.add(applyTint(2, 0, 0.625f, 0.0f, 0.075f))
			.add(buildFadeAction(0.4f, 0.0f))
			.closeGroup().openGroup()
			.closeGroup();
		// The same chain stored in pendingSequence is bound to the scene's timeline and handed to
		// the scene as its pending chain.
		sequence.bind(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
