/*
 * Builds one chain for its owner. A position group comes first, then three moves and spawned
 * effect 575, wrapped by three Sequence.blend levels, and a final Chains.build; each of these adds
 * its own controller action for 575. Refresh and fade steps close the main group, an empty group
 * follows, and the chain is attached to the scene timeline and set as pending.
 */
package app.ui;

/**
* Builds and plays a fixed action sequence for its owner.
*/
public final class SkillEffectType400 extends SkillEffect {
	
	public SkillEffectType400(Unit owner) {
		super(owner);
	}
	
	@Override
	public final SkillEffect returnSelf1() {
		
		// Read the nesting from the inside out. ChainFactory.start adds controller 2 with 0.2F.
		// The blends then add controller 4 with 0.3F (its last argument is 0.0F), controller 0
		// with 0.7F and controller 4 with 0.8F, and Chains.build adds controller 0. The steps
		// appended in between are controller 3; controller 1 and a move animation; controller 3
		// and a refresh to 1; and controller 1. 0x10 is 16 and 0xB is 11.
		pendingSequence = Chains.build(
			Sequence.blend(
				Sequence.blend(
					Sequence.blend(
						ChainFactory.start(
							Chain.create()
								.open()
									.append(
										this.buildPositionAction(1, 0.4F)
									)
								.close()
								.open()
									.append(
										this.buildMoveAction((byte)2, (short)1435, 1, 0x10, 0.0F, 0.8984375F, this.caster)
									)
									.append(
										this.buildMoveAction((byte)2, (short)1514, 2, 0x10, 500.0F, 0.9375F, this.caster)
									)
									.append(
										this.buildMoveAction((byte)2, (short)1514, 2, 0x10, 1083.3334F, 0.9375F, this.caster)
									)
									.or(
										this.spawnAutoEffect(575)
									),
							this.buildControllerAction(-1, 575, 2, 0xB, 8, 0.5F),
							0.2F
						)
						.append(
							this.buildControllerAction(-1, 575, 3, 0xB, 8, 0.5F)
						),
						this.buildControllerAction(-1, 575, 4, 0xB, 8, 0.0F),
						0.3F
					)
					.append(
						this.buildControllerAction(-1, 575, 1, 0xB, 8, 0.5F)
					)
					.append(
						this.buildMoveAnimation(0x10, 2, 12, 0.016F, 0.016F, 0.30004883F, 0.0F)
					),
					this.buildControllerAction(-1, 575, 0, 0xB, 8, 0.5F),
					0.7F
				)
				.append(
					this.buildControllerAction(-1, 575, 3, 0xB, 8, 0.5F)
				)
				.append(
					this.buildRefreshAction(0x10, 1)
				),
				this.buildControllerAction(-1, 575, 4, 0xB, 8, 0.5F),
				0.8F
			)
			.append(
				this.buildControllerAction(-1, 575, 1, 0xB, 8, 0.5F)
			),
			this.buildControllerAction(-1, 575, 0, 0xB, 8, 0.5F)
		)
		.append(
			this.buildRefreshAction(0x10, 0)
		)
		.append(
			this.buildFadeAction(0.4F, 0.0F)
		)
		.close()
			.open()
			.close();
		
		this.pendingSequence.attach(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
