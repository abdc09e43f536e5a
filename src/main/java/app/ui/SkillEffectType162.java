/*
 * Builds one effect chain for effect 328, stores it in pendingSequence, binds it to the scene
 * timeline and sets it as the scene's pending chain. A position step sits in its own group. The
 * next group holds a move of id 1420 at 166.67 and one of id 1720 at offset 0, then the spawn and
 * controller steps 0 to 3.
 */
package app.ui;

public final class SkillEffectType162 extends SkillEffect {

   public SkillEffectType162(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // ChainCombiner pairs the group, which ends with refresh index 16 set to 1, with a scale
      // animation whose last two arguments are 0.19995117F and its negative. The fade then runs,
      // index 16 is set back to 0, and an empty trailing group closes the chain.
      Chain sequence = ChainCombiner
                               .combineChains(Chain.create().beginGroup().then(buildPositionAction(1, 0.4F)).endGroup().beginGroup()
                                                    .then(buildMoveAction((byte) 2, (short) 1420, 1, 16, 166.66667F, 0.703125F, caster))
                                                    .then(buildMoveAction((byte) 2, (short) 1720, 2, 16, 0.0F, 0.9375F, caster))
                                                    .orWith(spawnAutoEffect(328))
                                                    .then(buildControllerAction(-1, 328, 0, 11, 8, 0.5F))
                                                    .then(buildControllerAction(-1, 328, 1, 11, 8, 0.5F))
                                                    .then(buildControllerAction(-1, 328, 2, 11, 8, 0.5F))
                                                    .then(buildControllerAction(-1, 328, 3, 11, 8, 0.5F))
                                                    .then(buildRefreshAction(16, 1)),
                                            buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, 0.19995117F, -0.19995117F))
                             .then(buildFadeAction(0.4F, 0.0F))
                             .then(buildRefreshAction(16, 0))
                             .endGroup()
                             .beginGroup()
                             .endGroup();
      pendingSequence = sequence;
      // Binding happens on the local, which is the same object just stored in the field that
      // setPendingChain receives.
      sequence.bindTo(scene.timeline);
      scene.setPendingChain(pendingSequence);
      return this;
   }
}
