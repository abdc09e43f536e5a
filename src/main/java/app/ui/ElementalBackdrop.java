/*
 * Picks one of three effect timelines by the caster's primary monster type (fire, water or grass)
 * and builds it into pendingSequence. It then runs that timeline on scene.timeline and registers
 * it with the scene. Each branch spawns or names its own effects and drives them with move,
 * controller, fade, tint and refresh actions in parallel groups separated by delays. Any other
 * type returns at once, so no timeline is run, setPendingChain is not called, and pendingSequence
 * keeps whatever it held. The two static colors are parsed once and shared by every instance.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class ElementalBackdrop extends SkillEffect {
	/**
	 * Color for the water branch's decal fade-in and fade-out.
	 */
	public static final Color SKY_COLOR;
	/**
	 * Color for the grass branch's decal fade-in and its matching fade-out.
	 */
	public static final Color GOLD_COLOR;

	static {
		// Color.valueOf parses a hex string into a new libGDX Color and accepts the leading '#'.
		SKY_COLOR = Color.valueOf("#87CEEB");
		GOLD_COLOR = Color.valueOf("#DAA520");
	}

	public ElementalBackdrop (Unit unit) {
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1 () {
		// In the fire branch, the controller actions name only ids 728 and 730, the two effects
		// spawned at its start.
		if (caster.primaryType() == MonsterType.FIRE) {
			Chain chain;
			chain = Chain.create();
			chain = chain.or(spawnAutoEffect(728));
			chain = chain.or(spawnAutoEffect(730));
			chain = chain.beginParallel();
			chain = chain.then(buildMoveAction((byte)2, (short)1589, 1, 14, 0.0F, 0.9921875F, caster));
			chain = chain.then(buildMoveAction((byte)2, (short)1976, 1, 14, 833.3333F, 0.9921875F, caster));
			chain = chain.then(buildMoveAction((byte)2, (short)1995, 2, 14, 1333.3334F, 0.9921875F, caster));
			chain = chain.then(buildMoveAction((byte)2, (short)1966, 3, 14, 2166.6667F, 0.9921875F, caster));
			chain = chain.then(buildMoveAction((byte)2, (short)1885, 1, 2, 2833.3333F, 0.9921875F, caster));
			chain = chain.then(buildMoveAction((byte)2, (short)1885, 2, 16, 3000.0F, 0.9921875F, caster));
			chain = chain.then(buildPositionAction(0, 0.6F));
			chain = chain.then(buildControllerAction(-1, 730, 0, 9, 8, 0.0F));
			chain = chain.then(buildDecalFade(14, 0.5F, 0.0F, 0.5F, BinaryDecoding.rgb555ToColor(31)));
			chain = chain.then(applyTint(4, 0, 0.0F, 0.75F, 0.05F));
			chain = chain.end();
			chain = chain.parallel();
			chain = chain.then(buildPositionAction(1, 0.6F));
			// ChainCombiner merges the chain with a controller action on effect 730, index 3. Its
			// result replaces chain, so later calls extend the merged sequence.
			chain = ChainCombiner.combineChains(chain, buildControllerAction(-1, 730, 3, 0, 0, 3.25F));
			// Tint channel 3 runs from 1.0 down to 0.0 here, and the next parallel group runs it
			// back from 0.0 to 1.0.
			chain = chain.then(applyTint(3, 0, 1.0F, 0.0F, 0.075F));
			chain = chain.then(buildRefreshAction(16, 1));
			chain = chain.then(buildControllerAction(-1, 728, 9, 11, 8, 0.5F));
			chain = chain.then(buildControllerAction(-1, 728, 10, 11, 8, 0.5F));
			chain = chain.then(buildControllerAction(-1, 728, 11, 11, 8, 0.5F));
			chain = chain.then(buildControllerAction(-1, 728, 0, 11, 8, 0.5F));
			chain = chain.then(buildControllerAction(-1, 728, 1, 11, 8, 0.5F));
			chain = chain.then(buildControllerAction(-1, 728, 7, 11, 8, 0.5F));
			chain = chain.then(buildControllerAction(-1, 728, 8, 11, 8, 0.5F));
			chain = chain.then(buildControllerAction(-1, 728, 2, 11, 8, 0.5F));
			chain = chain.then(buildDelayAction(2, 0, 8, 0.032F));
			chain = chain.then(buildScaleAnimation(16, 2, 6, 0.0F, 0.032F, -0.19995117F, 0.19995117F));
			chain = chain.then(buildDecalFade(16, 0.75F, 0.0F, 0.625F, BinaryDecoding.rgb555ToColor(18)));
			chain = chain.then(buildMoveAnimation(16, 2, 12, 0.0F, 0.032F, 1.0F, 0.0F));
			chain = chain.or(makeCustomEffectNamed("fight_together_fire_secondaries"));
			chain = chain.end();
			chain = chain.beginParallel();
			// Slots 14 and 16 both fade from 0.625 back to 0.0 in the same rgb555 color as the
			// slot 16 fade-in above, which ended at 0.625.
			chain = chain.then(buildDecalFade(14, 0.75F, 0.625F, 0.0F, BinaryDecoding.rgb555ToColor(18)));
			chain = chain.then(buildDecalFade(16, 0.75F, 0.625F, 0.0F, BinaryDecoding.rgb555ToColor(18)));
			chain = chain.then(applyTint(3, 0, 0.0F, 1.0F, 0.075F));
			chain = chain.end();
			chain = chain.parallel();
			chain = chain.beginParallel();
			chain = chain.or(makeFlagAction(0, true));
			chain = chain.or(makeFlagAction(1, true));
			chain = chain.end();
			chain = chain.end();
			chain = chain.parallel();
			// A short 0.08 pause comes before the closing group. That group lowers tint channel 4
			// from 1.0 to 0.0, resets slot 16's refresh to 0, fades out and sets hidden to false
			// for 18.
			chain = chain.delay(0.08F);
			chain = chain.beginParallel();
			chain = chain.then(applyTint(4, 0, 1.0F, 0.0F, 0.075F));
			chain = chain.then(buildRefreshAction(16, 0));
			chain = chain.then(buildFadeAction(0.3F, 0.0F));
			chain = chain.or(makeHiddenAction(18, false));
			chain = chain.end();
			chain = chain.end();
			pendingSequence = chain;
		} else if (caster.primaryType() == MonsterType.WATER) {
			Chain chain;
			chain = Chain.create();
			chain = chain.or(spawnAutoEffect(475));
			chain = chain.or(spawnAutoEffect(589));
			chain = chain.beginParallel();
			chain = chain.then(buildPositionAction(0, 0.4F));
			// Kept in a local so the slot 14 fade-in here and the fade-out near the end use the
			// same Color.
			Color skyColor;
			skyColor = SKY_COLOR;
			chain = chain.then(buildDecalFade(14, 0.75F, 0.0F, 0.625F, skyColor));
			chain = chain.then(buildMoveAction((byte)2, (short)1418, 0, 14, 0.0F, 0.9375F, caster));
			chain = chain.then(buildMoveAction((byte)2, (short)1376, 0, 14, 2166.6667F, 0.0F, caster));
			chain = chain.then(buildCenterEffect(3, 0, 0.0F, 960.0F));
			chain = chain.then(applyTint(4, 0, 0.0F, 0.4375F, 0.075F));
			chain = chain.then(buildControllerAction(-1, 475, 3, 9, 8, 0.5F));
			chain = chain.end();
			chain = chain.delay(0.4F);
			chain = chain.beginParallel();
			chain = chain.then(buildMoveAction((byte)2, (short)1450, 1, 14, 0.0F, 0.78125F, caster));
			chain = chain.then(buildMoveAction((byte)2, (short)1376, 1, 14, 1666.6666F, 0.0F, caster));
			chain = chain.then(buildMoveAction((byte)2, (short)1407, 2, 14, 0.0F, 0.9375F, caster));
			chain = chain.then(buildMoveAction((byte)2, (short)1376, 2, 14, 1666.6666F, 0.0F, caster));
			chain = chain.then(buildCenterEffect(2, 0, 0.0F, 800.0F));
			chain = chain.then(buildCenterEffect(1, 0, 0.0F, 800.0F));
			chain = chain.then(buildCenterEffect(1, 1, 1120.0F, 480.0F));
			chain = chain.then(buildCenterEffect(2, 1, 1120.0F, 480.0F));
			chain = chain.then(buildControllerCopy(475, 0, 9, 11, 0.25F, 0.0F));
			chain = chain.then(buildControllerCopy(475, 1, 9, 11, 0.25F, 0.0F));
			chain = chain.then(buildControllerCopy(475, 2, 9, 11, 0.25F, 0.0F));
			chain = chain.then(buildMoveAction((byte)2, (short)1475, 3, 16, 166.66667F, 0.9375F, caster));
			chain = chain.then(buildMoveAction((byte)2, (short)1475, 3, 16, 1166.6666F, 0.9375F, caster));
			// Effect 589 indexes step by 3 here (1, 4, 7, 10, 13). After the 1.5 delay, the next
			// group addresses 2, 5, 8, 11 and 14, each one above.
			chain = chain.then(buildControllerAction(-1, 589, 1, 11, 8, 0.0F));
			chain = chain.then(buildControllerAction(-1, 589, 4, 11, 8, 0.0F));
			chain = chain.then(buildControllerAction(-1, 589, 7, 11, 8, 0.0F));
			chain = chain.then(buildControllerAction(-1, 589, 10, 11, 8, 0.0F));
			chain = chain.then(buildControllerAction(-1, 589, 13, 11, 8, 0.0F));
			chain = chain.then(buildMoveAnimation(16, 2, 2, 0.016F, 0.032F, 0.5F, 0.0F));
			chain = chain.or(makeCustomEffectNamed("fight_together_water_secondaries"));
			chain = chain.parallel();
			chain = chain.delay(1.5F);
			chain = chain.beginParallel();
			chain = chain.then(buildControllerAction(-1, 589, 2, 11, 8, 0.0F));
			chain = chain.then(buildControllerAction(-1, 589, 5, 11, 8, 0.0F));
			chain = chain.then(buildControllerAction(-1, 589, 8, 11, 8, 0.0F));
			chain = chain.then(buildControllerAction(-1, 589, 11, 11, 8, 0.0F));
			chain = chain.then(buildControllerAction(-1, 589, 14, 11, 8, 0.0F));
			chain = chain.then(buildMoveAnimation(16, 2, 2, 0.016F, 0.032F, 0.5F, 0.0F));
			// ChainOffsetCombiner merges the scale animation into the chain with an offset
			// argument of 0.4, and the returned chain replaces the current one.
			chain = ChainOffsetCombiner.combineAt(chain, buildScaleAnimation(16, 2, 4, 0.016F, 0.032F, 0.100097656F, -0.100097656F), 0.4F);
			chain = chain.then(buildFadeAction(0.4F, 0.0F));
			chain = chain.then(buildRefreshAction(16, 1));
			chain = chain.then(buildMoveAnimation(16, 2, 8, 0.016F, 0.032F, -0.5F, 0.0F));
			// ChainAppender adds the slot 14 fade from 0.625 to 0.0 in the sky color.
			// ChainCombiner then merges the tint 4 ramp from 0.4375 to 0.0, which mirrors the
			// earlier rise from 0.0 to 0.4375.
			chain = ChainAppender.append(chain, buildDecalFade(14, 0.75F, 0.625F, 0.0F, skyColor));
			chain = ChainCombiner.combineChains(chain, applyTint(4, 0, 0.4375F, 0.0F, 0.025F));
			chain = chain.then(buildRefreshAction(16, 0));
			chain = chain.end();
			pendingSequence = chain;
		} else {
			// Any type other than fire, water and grass leaves here, before runOn and
			// setPendingChain, so no timeline starts for it.
			if (caster.primaryType() != MonsterType.GRASS) {
				return this;
			}
			Chain chain;
			chain = Chain.create();
			chain = chain.beginParallel();
			// The grass branch spawns no auto effects; its one named effect is added below. The
			// gold fade-in on slot 14 is taken back down by the 0.625-to-0.0 fade after the move
			// group.
			chain = chain.then(buildDecalFade(14, 0.75F, 0.0F, 0.625F, GOLD_COLOR));
			chain = chain.then(buildPositionAction(0, 0.4F));
			chain = chain.then(buildMoveAction((byte)2, (short)1418, 3, 14, 0.0F, 0.9375F, caster));
			chain = chain.then(buildMoveAction((byte)2, (short)1376, 3, 14, 2166.6667F, 0.0F, caster));
			chain = chain.or(makeCustomEffectNamed("fight_together_grass"));
			chain = chain.end();
			chain = chain.delay(0.7F);
			chain = chain.beginParallel();
			chain = chain.then(buildMoveAction((byte)2, (short)1450, 1, 14, 0.0F, 0.78125F, caster));
			chain = chain.then(buildMoveAction((byte)2, (short)1376, 1, 14, 1666.6666F, 0.0F, caster));
			chain = chain.then(buildMoveAction((byte)2, (short)1407, 2, 14, 0.0F, 0.9375F, caster));
			chain = chain.then(buildMoveAction((byte)2, (short)1376, 2, 14, 1666.6666F, 0.0F, caster));
			chain = chain.then(buildPositionAction(1, 0.8F));
			chain = chain.then(buildMoveAction((byte)2, (short)1475, 5, 16, 166.66667F, 0.9375F, caster));
			chain = chain.then(buildMoveAction((byte)2, (short)1475, 4, 16, 166.6666F, 0.9375F, caster));
			chain = chain.then(buildRefreshAction(16, 1));
			chain = chain.end();
			chain = chain.beginParallel();
			chain = chain.then(buildScaleAnimation(16, 2, 4, 0.016F, 0.032F, 0.100097656F, -0.100097656F));
			chain = chain.then(buildDecalFade(14, 0.75F, 0.625F, 0.0F, GOLD_COLOR));
			chain = chain.end();
			// A 1.0 pause comes before the closing group, which fades out, lowers tint channel 4
			// from 0.4375 to 0.0 and resets slot 16's refresh to 0.
			chain = chain.delay(1.0F);
			chain = chain.beginParallel();
			chain = chain.then(buildFadeAction(0.4F, 0.0F));
			chain = chain.then(applyTint(4, 0, 0.4375F, 0.0F, 0.025F));
			chain = chain.then(buildRefreshAction(16, 0));
			chain = chain.end();
			pendingSequence = chain;
		}
		// Reached only by the fire, water and grass branches, each of which has just assigned
		// pendingSequence.
		pendingSequence.runOn(scene.timeline);
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
