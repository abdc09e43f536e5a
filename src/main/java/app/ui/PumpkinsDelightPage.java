/*
 * Builds one chain stage that runs a move action and spawns the custom effect named
 * spawn_pumpkings_delight. The chain is stored as pendingSequence, aimed at the camera and handed
 * to the scene without being started here.
 */
package app.ui;

public final class PumpkinsDelightPage extends SkillEffect {
	public PumpkinsDelightPage(Unit i) {
		super(i);
	}

	@Override
	public final SkillEffect returnSelf1() {
		SkillEffect self = this;
		Chain chain = Chain.create().begin().add(this.buildMoveAction((byte) 2, (short) 1562, 1, 14, 250.0F, 1.0F, this.caster)).addSpawn(this.makeCustomEffectNamed("spawn_pumpkings_delight")).end();
		this.pendingSequence = chain;
		chain.setTarget(self.getCamera());
		self.scene.setPendingChain(self.pendingSequence);

		return self;
	}
}
