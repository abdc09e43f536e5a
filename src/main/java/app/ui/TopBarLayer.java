/*
 * Builds this effect's chain in five groups. The first attaches auto effect 362 and then waits
 * 0.6. The second runs a move action and a controller action. The third waits 0.6, and the last
 * two are empty. The chain is bound to the scene timeline and set as pending. canPlay returns
 * false whatever active is.
 */
package app.ui;

public final class TopBarLayer extends SkillEffect {

	public TopBarLayer(Unit unit) {
		
		super(unit);
		
	}

	@Override
	public final SkillEffect returnSelf1() {

		pendingSequence = Chain.create().beginGroup()

		.attach(spawnAutoEffect(362)).delay(0.6f).endGroup().beginGroup()

		.add(buildMoveAction((byte) 2, (short) 1549, 1, 14, 0.0f, 0.9921875f, caster))

		.add(buildControllerAction(-1, 362, 0, 9, 8, 0.4f))

		.endGroup().beginGroup().delay(0.6f).endGroup().beginGroup().endGroup();

		pendingSequence.bindTo(scene.timeline);

		scene.setPendingChain(pendingSequence);

		return this;
	}

	@Override
	public final boolean canPlay(boolean active) {

		return false;
	}
	
}
