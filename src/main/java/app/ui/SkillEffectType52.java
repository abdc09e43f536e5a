/*
 * Builds this skill's chain with a position stage and a main stage. The main stage spawns effect
 * 213, runs one controller action, fades a decal in, refreshes, scales and moves the caster.
 * combineChains merges a second 1426 move into it, then fade, decal fade out and refresh 0 follow.
 * The chain is attached to Pipeline3.MAIN and registered with Pipeline3 rather than the scene.
 */
package app.ui;

public final class SkillEffectType52 extends SkillEffect {

   public SkillEffectType52(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // opening holds only the first stage; the end() call on it closes that stage before the main
      // stage begins.
      Chain opening = Chain.create().beginParallel().then(buildPositionAction(1, 0.4F));
      pendingSequence = ChainCombiner.combineChains(
         opening.end().beginParallel().with(spawnAutoEffect(213)).then(buildControllerAction(-1, 213, 0, 11, 8, 0.5F))
            .then(buildDecalFade(16, 0.75F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(30))).then(buildRefreshAction(16, 1))
            .then(buildScaleAnimation(16, 2, 1, 0.016F, 0.048F, 0.30004883F, -0.19995117F))
            .then(buildMoveAction((byte)2, (short)1426, 1, 16, 0.0F, 0.9921875F, caster)),
         buildMoveAction((byte)2, (short)1426, 2, 16, 333.33334F, 0.46875F, caster)
      ).then(buildFadeAction(0.4F, 0.0F))
         .then(buildDecalFade(16, 0.75F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(30)))
         .then(buildRefreshAction(16, 0))
         .end()
         .beginParallel()
         .end();
      pendingSequence.attach(Pipeline3.MAIN);
      Pipeline3.register(pendingSequence);
      return this;
   }
}
