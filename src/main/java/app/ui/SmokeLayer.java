/*
 * Builds this effect's action chain. A position action, three move actions against the caster and
 * a refresh are grouped with auto effect 330 and combined with a controller action, then followed
 * by a second refresh and a fade. The chain is bound to the scene timeline and set as the scene's
 * pending chain, and the method returns this.
 */
package app.ui;

public final class SmokeLayer extends SkillEffect {
	
	public SmokeLayer(Unit unit) {
		
		super(unit);
		
	}
	
	@Override
	public final SkillEffect returnSelf1() {

		// Move durations are fractions of 4096: 0xf00 gives 0.9375, 3200 gives 0.78125 and 0x640
		// gives 0.390625.
		pendingSequence = ChainCombiner.combineChains(
				Chain.create().beginGroup()
				.add(buildPositionAction(0, 0.4f))
				.add(buildMoveAction((byte) 0x2, (short) 0x59d, 1, 0xe, 0, 0xf00 / 4096f, this.caster))
				.add(buildMoveAction((byte) 0x2, (short) 0x5ac, 2, 0xe, 0, 3200 / 4096f, this.caster))
				.add(buildMoveAction((byte) 0x2, (short) 0x5ac, 1, 0xe, 416.66666f, 0x640 / 4096f, this.caster))
				
				.add(buildRefreshAction(0xe, 1))
				.attach(spawnAutoEffect(330)),
				buildControllerAction(-0x1, 330, 0, 9, 8, 0)
				)
				
					.add(buildRefreshAction(0xe, 0))

				.add(buildFadeAction(0.4f, 0))
				
				.endGroup().beginGroup().endGroup();

		pendingSequence.bindTo(scene.timeline);
		
		scene.setPendingChain(pendingSequence);
		
		return this;
	}
	
}
