/*
 * Builds the chain for auto effect 549 by wrapping the same controller copy three times, with
 * 0.02, 0.04 and 0.08, and joining a fourth after a position action. The result adds two move
 * actions, a center effect, controllers 2 and 1 and refresh 16 set to 1. It then combines a scale
 * animation on slot 16, resets refresh 16, fades, and is submitted to Pipeline3 on MAIN_LAYER.
 */
package app.ui;

public final class SkillEffectType374 extends SkillEffect {
   public SkillEffectType374(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // Each wrap value doubles the one inside it, from 0.02 to 0.04 to 0.08, and all four
      // buildControllerCopy calls take the same arguments.
      Chain smoke = EffectWrapper.blend(
         EffectWrapper.blend(
            ChainFactory.wrapChain(
               CdFactory.createScaled(0.6F)
                  .then(this.buildMoveAction((byte)2, (short)1459, 1, 16, 0.0F, 0.546875F, this.caster))
                  .add(this.spawnAutoEffect(549)),
               this.buildControllerCopy(549, 0, 9, 11, 0.5F, 360.0F),
               0.02F
            ),
            this.buildControllerCopy(549, 0, 9, 11, 0.5F, 360.0F),
            0.04F
         ),
         this.buildControllerCopy(549, 0, 9, 11, 0.5F, 360.0F),
         0.08F
      );
      Chain joined = ChainJoiner.join(smoke.then(this.buildPositionAction(1, 0.4F)), this.buildControllerCopy(549, 0, 9, 11, 0.5F, 360.0F));
      // The scale animation on slot 16 goes from 0.19995117 to -0.19995117 and is combined with
      // the chain rather than appended; endBlock, reset and endBlock then close the chain before
      // setLayer and submit.
      this.pendingSequence = ChainCombiner.combineChains(
            joined
               .then(this.buildMoveAction((byte)2, (short)1468, 1, 16, 0.0F, 0.9375F, this.caster))
               .then(this.buildMoveAction((byte)2, (short)1469, 2, 16, 50.0F, 0.9375F, this.caster))
               .then(this.buildCenterEffect(1, 1, 0.0F, 480.0F))
               .then(this.buildControllerAction(-1, 549, 2, 11, 8, 0.5F))
               .then(this.buildControllerAction(-1, 549, 1, 11, 8, 0.5F))
               .then(this.buildRefreshAction(16, 1)),
            this.buildScaleAnimation(16, 2, 1, 0.016F, 0.064F, 0.19995117F, -0.19995117F)
         )
         .then(this.buildRefreshAction(16, 0))
         .then(this.buildFadeAction(0.4F, 0.0F))
         .endBlock()
         .reset()
         .endBlock();
      this.pendingSequence.setLayer(Pipeline3.MAIN_LAYER);
      Pipeline3.submit(this.pendingSequence);
      return this;
   }
}
