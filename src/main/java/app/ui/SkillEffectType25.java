/*
 * Builds the move's chain in four groups, starts it on the scene's timeline and sets it as the
 * scene's pending chain. Flag 2 is set and flags 0 and 1 cleared while the moves, spawned effect
 * 187 with its four controllers and a move animation play. The third group then sets flags 0 and
 * 1, clears flag 2, tints with 1 and 0 and fades out.
 */
package app.ui;

public final class SkillEffectType25 extends SkillEffect {

	public SkillEffectType25(Unit src) {
		super(src);
	}

	@Override
	public SkillEffect returnSelf1() {
		this.pendingSequence = Sequences.append(Chain.create().beginGroup().push(buildPositionAction(1,0.4f)).endGroup()
			.beginGroup()
			.pushCallback(makeWhiteTintAction(1)),
				applyTint(2,0,0.0f,1.0f,0.025f))
			.push(buildDelayAction(2,0,4,0.016f))
					.pushCallback(makeFlagAction(2,true)).pushCallback(makeFlagAction(0,false)).pushCallback(makeFlagAction(1,false))
			.push(buildMoveAction((byte)2,(short)1421,1,16,0.0f,0.9375f,caster))
			.push(buildMoveAction((byte)2,(short)1526,2,16,250.0f,0.9375f,caster))
			.push(buildMoveAction((byte)2,(short)1424,1,16,250.0f,0.9375f,caster))
			.pushCallback(spawnAutoEffect(187))
			.push(buildControllerAction(-1,187,0,11,8,0.5f))
			.push(buildControllerAction(-1,187,1,11,8,0.5f))
			.push(buildControllerAction(-1,187,2,11,8,0.5f))
			.push(buildControllerAction(-1,187,3,11,8,0.5f))
			.push(buildRefreshAction(16,1))
			.push(buildMoveAnimation(16,2,16,0.016f,0.016f,0.60009766f,0.0f))
			.endGroup()
			.beginGroup()
			.push(applyTint(3,0,0.0f,1.0f,0.025f))
			.endGroup()
			.beginGroup()
			.push(applyTint(2,0,1.0f,0.0f,0.025f))
			.pushCallback(makeFlagAction(0,true)).pushCallback(makeFlagAction(1,true)).pushCallback(makeFlagAction(2,false))
			.push(buildFadeAction(0.4f,0.0f))
			.push(buildRefreshAction(16,0))
			.endGroup()
			.beginGroup()
			.endGroup();
		// The sequence is started on the timeline before setPendingChain receives it, and the
		// field is read there, so the assignment above must come first.
		this.pendingSequence.start(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
