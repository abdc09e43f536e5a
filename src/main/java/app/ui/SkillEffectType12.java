/*
 * Builds the chain in one nested expression: position, three caster moves, a refresh and auto
 * effect 172 with controllers 1 to 4 and 0, blended at 0.9 with controller 5, merged with a move
 * animation, then a refresh and a joined fade.
 */
package app.ui;

public final class SkillEffectType12 extends SkillEffect {
	public SkillEffectType12(final Unit capital) {
		super(capital);
	}

	@Override
	public final SkillEffect returnSelf1 () {
		(pendingSequence = ChainJoin.join(Chains.merge(Sequence.blend(Chain.create().group()
				.then(buildPositionAction(1, 0.4f))
				.then(buildMoveAction((byte) 2, (short) 1421, 1, 16, 750.f, 0.9375f, caster))
				.then(buildMoveAction((byte) 2, (short) 1701, 2, 16, 916.6667f, 0.9921875f, caster))
				.then(buildMoveAction((byte) 2, (short) 1423, 1, 16, 1000.f, 0.9921875f, caster))
				.then(buildRefreshAction(14, 1))
				.or(spawnAutoEffect(172))
				.then(buildControllerAction(-1, 172, 1, 11, 8, 0.5f))
				.then(buildControllerAction(-1, 172, 2, 11, 8, 0.5f))
				.then(buildControllerAction(-1, 172, 3, 11, 8, 0.5f))
				.then(buildControllerAction(-1, 172, 4, 11, 8, 0.5f))
				.then(buildControllerAction(-1, 172, 0, 11, 8, 0.5f)),
						buildControllerAction(-1, 172, 5, 11, 8, 0.5f),
						0.9f),
				buildMoveAnimation(16, 2, 3, 0, 0.032f, 0.5f, 0.f)).then(buildRefreshAction(14, 0)),
				buildFadeAction(0.4f, 0.f))).attachTo(scene.timeline);
		// The assignment inside the parenthesised expression has already set pendingSequence, so
		// the scene receives the attached chain.
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
