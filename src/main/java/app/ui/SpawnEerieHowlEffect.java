/*
 * Queues a named spawn effect and a move action on the scene, choosing the effect by which side
 * the caster is on.
 */
package app.ui;

public final class SpawnEerieHowlEffect extends SkillEffect {

	public SpawnEerieHowlEffect(final Unit caster) {
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// Only the effect name differs between the branches; the move action is the same in both.
		if (isCasterSide()) {
			pendingSequence = Chain.newChain().group()
					.or(makeCustomEffectNamed("spawn_eerie_howl_enemy"))
					.add(buildMoveAction((byte) 10, (short) 4, 1, 14, 2000, 0.7f, caster))
					.end();
		} else {
			pendingSequence = Chain.newChain().group()
					.or(makeCustomEffectNamed("spawn_eerie_howl_friendly"))
					.add(buildMoveAction((byte) 10, (short) 4, 1, 14, 2000, 0.7f, caster))
					.end();
		}
		// The camera comes from getCamera.
		pendingSequence.setCamera(getCamera());
		scene.setPendingChain(pendingSequence);
		return this;
	}

}
