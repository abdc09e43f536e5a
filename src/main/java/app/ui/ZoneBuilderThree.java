/*
 * Builds a skill's animation chain and queues it on the scene. The first group has a position
 * action, then ten moves that share the same arguments except their offset, spaced 83.33 apart
 * from 0 to 750. Two further moves follow at 1083.33 and 2000, then two center effects and a
 * refresh with 1. After that come auto effect 439 and its controller actions, then a refresh with
 * 0 and a fade. The chain is given the scene's timeline layer before setPendingChain receives it,
 * and the method returns this.
 */
package app.ui;

public final class ZoneBuilderThree extends SkillEffect
{
	public ZoneBuilderThree(Unit unit) {
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// combineChains joins the built chain, which ends in the 439 controller action with
		// argument 0, with a second controller action using argument 1. The chain grows from that
		// result, and the refresh with 0 and the fade come after the combination.
		this.pendingSequence = ChainCombiner
				.combineChains(
						Chain.create().openGroup().add(this.buildPositionAction(0, 0.4F))
								.add(this.buildMoveAction((byte) 2, (short) 1542, 1, 14, 0.0F, 0.8984375F, this.caster))
								.add(this.buildMoveAction((byte) 2, (short) 1542, 1, 14, 83.333336F, 0.8984375F,
										this.caster))
								.add(this.buildMoveAction((byte) 2, (short) 1542, 1, 14, 166.66667F, 0.8984375F,
										this.caster))
								.add(this.buildMoveAction((byte) 2, (short) 1542, 1, 14, 250.0F, 0.8984375F,
										this.caster))
								.add(this.buildMoveAction((byte) 2, (short) 1542, 1, 14, 333.33334F, 0.8984375F,
										this.caster))
								.add(this.buildMoveAction((byte) 2, (short) 1542, 1, 14, 416.66666F, 0.8984375F,
										this.caster))
								.add(this.buildMoveAction((byte) 2, (short) 1542, 1, 14, 500.0F, 0.8984375F,
										this.caster))
								.add(this.buildMoveAction((byte) 2, (short) 1542, 1, 14, 583.3333F, 0.8984375F,
										this.caster))
								.add(this.buildMoveAction((byte) 2, (short) 1542, 1, 14, 666.6667F, 0.8984375F,
										this.caster))
								.add(this.buildMoveAction((byte) 2, (short) 1542, 1, 14, 750.0F, 0.8984375F,
										this.caster))
								.add(this.buildMoveAction((byte) 2, (short) 1445, 2, 14, 1083.3334F, 0.859375F,
										this.caster))
								.add(this.buildMoveAction((byte) 2, (short) 1376, 2, 14, 2000.0F, 0.0F, this.caster))
								.add(this.buildCenterEffect(2, 0, 1040.0F, 960.0F))
								.add(this.buildCenterEffect(2, 1, 1600.0F, 320.0F))
								.add(this.buildRefreshAction(14, 1)).attach(this.spawnAutoEffect(439))
								.add(this.buildControllerAction(-1, 439, 0, 9, 8, 0.25F)),
						this.buildControllerAction(-1, 439, 1, 9, 8, 0.25F)).add(this.buildRefreshAction(14, 0))
								.add(this.buildFadeAction(0.4F, 0.0F)).closeGroup().openGroup().closeGroup();
		this.pendingSequence.setLayer(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
