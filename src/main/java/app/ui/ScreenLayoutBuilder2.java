/*
 * A skill effect that builds a grouped chain of move, center, controller and decal-fade actions
 * for its caster. It then binds the chain to the scene timeline and sets it as the scene's pending
 * chain.
 */
package app.ui;

public final class ScreenLayoutBuilder2 extends SkillEffect {

	public ScreenLayoutBuilder2(Unit unit) {
        super(unit);
		
	}
	
	/**
	 * The chain has three groups: one positioning step, the main group, and an empty group. In the
	 * main group, effect 1007 is appended before the controller actions that refer to it, and the
	 * last controller action is passed to ChainFactory.combine with 0.8F.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(pendingSequence = Chains.join(ChainFactory.combine(Chain.create().beginGroup().add(buildPositionAction(1, 0.6F)).endGroup()
		.beginGroup().add(buildMoveAction((byte) 2,
							(short) 1417,
							1,
							14,
							0,
							0.9375F,
							caster)).add(buildMoveAction((byte) 2, (short)
										1376,
								1,
								14,
								1500F,
								0F,
								caster)).add(buildCenterEffect(1, 0, 0F, 1440F))
		.add(buildMoveAction((byte) 2,
							(short) 1483,
							2,
							14,
							0,
							0.9921875F, caster
					)).add(buildCenterEffect(2, 0, 0F, 1440F))
		.add(buildMoveAction((byte) 2, (short) 1358,
                1,
                14,
                1583.3334F,
                0.9375F,
                caster)).add(buildMoveAction((byte) 2, (short)
								1471,
						2,
						14,
						1583.3334F,
						0.46875F,
						caster))
		.append(spawnAutoEffect(1007)).add(buildControllerAction(-1, 1007, 0, 11, 9, 0.4F))
		.add(buildControllerAction(-1, 1007, 1, 9, 8, 0.4F)), buildControllerAction(-1, 1007, 2, 9, 8, 0.4F),
				0.8F), buildDecalFade(14, 0.25F, 0, 0.75F, BinaryDecoding.rgb555ToColor(32767)))
		.add(buildDecalFade(14, 0.25F, 0.75F, 0F, BinaryDecoding.rgb555ToColor(32767))).pause(0.6F)
		.endGroup().beginGroup().endGroup())
				.bind(scene.timeline);
		// pendingSequence is assigned inside the expression above, so it is already bound when it
		// reaches the scene.
		scene.setPendingChain(pendingSequence);
		return this;
	}
	
	
}
