/*
 * Builds and schedules a timed action chain for this effect on the caster. returnSelf1 nests three
 * sequential stages inside ChainFactory.overlap, paired with a decal fade from 0 to 0.75 and the
 * value 0.4f. It then joins that with a second decal fade running from 0.75 back to 0, followed by
 * tint, flag and pause steps. The finished chain is attached to scene.timeline and then handed to
 * scene.setPendingChain. The method returns this so calls can be chained.
 */
package app.ui;

public final class CanopyBuilder extends SkillEffect {
	public CanopyBuilder(Unit caster) {
		super(caster);
	}
	@Override
	public final SkillEffect returnSelf1() {
		(pendingSequence = Chains.join(ChainFactory.overlap(
				CdFactory.createScaled(0.6f)
					.then(applyTint(4,0,0,0.75f,0.025f))
					.also(makeWhiteTintAction(28))
					.end()
					.begin()
				.then(applyTint(3,0,0.75f,0,0.1f))
					.also(makeFlagAction(2,true))
					.also(makeFlagAction(0,false))
					.also(makeFlagAction(1,false))
					.end()
					.begin()
				.then(buildDelayAction(1,60,0,1.92f))
					.also(spawnAutoEffect(0x1A0))
					.then(buildMoveAction((byte)2,(short)0x712,1,14,0,0.9921875f,caster))
					.then(buildControllerAction(-1,0x1A0,0,9,8,0.4f))
					.then(buildControllerAction(-1,0x1A0,1,9,8,0.4f))
					.then(buildControllerAction(-1,0x1A0,2,9,8,0.4f))
					.then(buildControllerAction(-1,0x1A0,3,9,8,0.4f)),
				buildDecalFade(14,0.75f,0,0.75f,
						BinaryDecoding.rgb555ToColor(0x514A)),
				0.4f),
				buildDecalFade(14,0.75f,0.75f,0,
						BinaryDecoding.rgb555ToColor(0x514A)))
				.then(applyTint(3,0,0,0.75f,0.075f))
					.also(makeFlagAction(0,true))
					.also(makeFlagAction(1,true))
				.then(applyTint(2,0,0.75f,0,0.075f))
					.end()
					.begin()
				.pause(0.6f)
					.end()
				.begin()
				.end()).attachTo(scene.timeline);
		// pendingSequence was assigned inside the parenthesised expression above, so the same
		// chain that was attached to the timeline is the one registered here.
		scene.setPendingChain(pendingSequence);
		return this;
	}

}
