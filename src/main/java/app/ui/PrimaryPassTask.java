/*
 * Skill effect that builds one timed sequence for the caster (positioning, four move steps, two
 * center effects, a scale animation, controller actions tied to 275, then a fade), starts it on
 * the scene timeline and stores it as the scene's pending chain.
 */
package app.ui;

public final class PrimaryPassTask extends SkillEffect {

	public PrimaryPassTask(Unit src) {
		super(src);
	}

	@Override
	public SkillEffect returnSelf1() {
		// The index-3 controller action is joined through Sequences.append rather than push, and
		// the chain continues on append's result.
		this.pendingSequence = Sequences.append(Chain.create().beginGroup().push(buildPositionAction(0,0.4f))
			.push(buildMoveAction((byte)2,(short)1421,1,14,166.66667f,0.9375f,caster))
			.push(buildMoveAction((byte)2,(short)1424,2,14,500.0f,0.0f,caster))
			.push(buildMoveAction((byte)2,(short)1638,2,14,666.6667f,0.703125f,caster))
			.push(buildMoveAction((byte)2,(short)1376,2,14,1666.6666f,0.0f,caster))
			.push(buildCenterEffect(2,0,640.0f,800.0f))
			.push(buildCenterEffect(2,1,1280.0f,320.0f))
			.push(buildRefreshAction(14,1))
			.push(buildScaleAnimation(14,2,1,0.016f,0.224f,-0.19995117f,-0.19995117f))
			.pushCallback(spawnAutoEffect(275))
			.push(buildControllerAction(-1,275,0,9,8,0.25f))
			.push(buildControllerAction(-1,275,1,9,8,0.25f))
			.push(buildControllerAction(-1,275,2,9,8,0.25f)),
				buildControllerAction(-1,275,3,9,8,0.25f))
			.push(buildRefreshAction(14,0))
			.push(buildFadeAction(0.4f,0.0f))
			.endGroup()
			.beginGroup()
			.endGroup();
		this.pendingSequence.start(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
