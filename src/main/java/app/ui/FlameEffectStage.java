/*
 * Builds one skill effect as a timeline chain for its caster and hands it to the scene.
 * returnSelf1 assembles the whole chain in one expression, binds it to the scene timeline, stores
 * it in pendingSequence and returns this.
 */
package app.ui;

public final class FlameEffectStage extends SkillEffect {

   public FlameEffectStage(Unit caster) {
      super(caster);
   }

   /**
    * Within one group, a position step is combined with a tint, then four moves of the caster
    * follow, paired through orWith with auto effect 245. Eight identical controller copies join
    * in, the first at 0.02 and seven more at 0.04 through 0.16. A second position step and two
    * controller actions follow, one more controller action merges at 0.96, then a refresh. A scale
    * animation overlaps all of this. A fade, a tint with the opening tint's two values swapped and
    * a final refresh close the group, and an empty group follows.
    */
   @Override
   public final SkillEffect returnSelf1() {
      (pendingSequence = ChainFactory.overlap(
            ChainMerger.mergeAt(
               ChainMerger.mergeAt(
                  ChainMerger.mergeAt(
                     ChainMerger.mergeAt(
                        ChainMerger.mergeAt(
                           ChainMerger.mergeAt(
                              ChainMerger.mergeAt(
                                 ChainMerger.mergeAt(
                                    ChainJoiner.joinAt(
                                       ChainCombiner
                                          .combineChains(Chain.create().beginGroup().then(buildPositionAction(0, 0.3F)),
                                                         applyTint(2, 0, 0.0F, 0.8125F, 0.05F))
                                          .then(buildMoveAction((byte) 2, (short) 1410, 1, 14, 0.0F, 0.9375F, caster))
                                          .then(buildMoveAction((byte) 2, (short) 1445, 2, 16, 833.3333F, 0.546875F, caster))
                                          .then(buildMoveAction((byte) 2, (short) 1376, 2, 16, 1500.0F, 0.0F, caster))
                                          .then(buildMoveAction((byte) 2, (short) 1441, 2, 16, 1500.0F, 0.9375F, caster))
                                          .orWith(spawnAutoEffect(245)),
                                       buildControllerCopy(245, 0, 9, 11, 0.5F, 480.0F),
                                       0.02F),
                                    buildControllerCopy(245, 0, 9, 11, 0.5F, 480.0F),
                                    0.04F),
                                 buildControllerCopy(245, 0, 9, 11, 0.5F, 480.0F),
                                 0.06F),
                              buildControllerCopy(245, 0, 9, 11, 0.5F, 480.0F),
                              0.08F),
                           buildControllerCopy(245, 0, 9, 11, 0.5F, 480.0F),
                           0.1F),
                        buildControllerCopy(245, 0, 9, 11, 0.5F, 480.0F),
                        0.12F),
                     buildControllerCopy(245, 0, 9, 11, 0.5F, 480.0F),
                     0.14F),
                  buildControllerCopy(245, 0, 9, 11, 0.5F, 480.0F),
                  0.16F)
                  .then(buildPositionAction(1, 0.25F))
                  .then(buildControllerAction(-1, 245, 2, 11, 8, 0.5F))
                  .then(buildControllerAction(-1, 245, 3, 11, 8, 0.5F)),
               buildControllerAction(-1, 245, 1, 11, 8, 0.5F),
               0.96F).then(buildRefreshAction(16, 1)),
            buildScaleAnimation(16, 2, 1, 0.016F, 0.288F, -0.30004883F, 0.100097656F))
          .then(buildFadeAction(0.4F, 0.0F))
          .then(applyTint(2, 0, 0.8125F, 0.0F, 0.05F))
          .then(buildRefreshAction(16, 0))
          .endGroup()
          .beginGroup()
          .endGroup()).bindTo(scene.timeline);
      // The chain is bound to the timeline before it is set pending.
      scene.setPendingChain(pendingSequence);
      return this;
   }
}
