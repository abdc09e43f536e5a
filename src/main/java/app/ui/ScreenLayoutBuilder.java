/*
 * Builds two scripted effect sequences for a caster, each a chain of tint, decal, move, center and
 * controller actions assembled with ChainCombiner, or with Factory3 and ChainFactory. Each method
 * starts its chain on the scene's timeline and stores the result in pendingSequence. It then hands
 * that chain to the scene as the pending chain and returns this.
 */
package app.ui;

public final class ScreenLayoutBuilder extends SkillEffect {

   public ScreenLayoutBuilder(Unit caster) {
      super(caster);
   }

   /**
    * Builds a sequence that tints from 0 to 0.8125 and fades one decal in and out. It runs moves
    * and center effects combined with the effect spawned under id 308, then fades a second decal
    * in and out, tints back to 0 and fades from 0.4 to 0.
    */
   @Override
   public final SkillEffect returnSelf2() {
      // The nested combineChains calls each merge an inner chain with one more action, innermost
      // first; an empty begin-end block comes last, before start runs the whole chain on the scene
      // timeline.
      this.pendingSequence = ChainCombiner.combineChains(
            ChainCombiner.combineChains(
                  ChainCombiner.combineChains(
                        Chain.create()
                           .begin()
                           .then(this.applyTint(4, 0, 0.0F, 0.8125F, 0.025F))
                           .then(this.buildPositionAction(0, 0.4F))
                           .end()
                           .begin()
                           .then(this.buildDecalFade(14, 0.25F, 0.0F, 0.8125F, BinaryDecoding.rgb555ToColor(0)))
                           .then(this.buildMoveAction((byte)2, (short)1407, 1, 14, 0.0F, 0.9375F, this.caster))
                           .then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 1000.0F, 0.0F, this.caster))
                           .then(this.buildCenterEffect(1, 0, 0.0F, 960.0F))
                           .then(this.buildCenterEffect(1, 1, 0.0F, 960.0F))
                           .or(this.spawnAutoEffect(308)),
                        this.buildControllerAction(-1, 308, 0, 9, 8, 0.5F)
                     ),
                     this.buildDecalFade(14, 0.25F, 0.8125F, 0.0F, BinaryDecoding.rgb555ToColor(0))
                  )
                  .then(this.buildDecalFade(14, 0.25F, 0.0F, 0.8125F, BinaryDecoding.rgb555ToColor(32767)))
                  .then(this.buildMoveAction((byte)2, (short)1358, 1, 14, 0.0F, 0.9375F, this.caster)),
               this.buildMoveAction((byte)2, (short)1358, 2, 14, 500.0F, 0.46875F, this.caster)
            )
            .then(this.buildDecalFade(14, 0.25F, 0.8125F, 0.0F, BinaryDecoding.rgb555ToColor(32767)))
            .then(this.applyTint(4, 0, 0.8125F, 0.0F, 0.025F))
            .then(this.buildFadeAction(0.4F, 0.0F))
            .end()
            .begin()
            .end()
            .start(this.scene.timeline);
      // The chain has already been started and stored in pendingSequence, and this field is what
      // the scene receives.
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }

   /**
    * Builds a longer sequence scaled by 0.6, combined with a white-tint action, flag 2 set true
    * and flags 0 and 1 set false. ChainFactory builds the inner chain with 0.4 as its last
    * argument, and the result is mirrored and run at speed 0.6. It ends with flags 0 and 1 set
    * true again, a tint from 1 to 0, a decal alpha step, a refresh and a fade from 0.4 to 0.
    */
   @Override
   public final SkillEffect returnSelf1() {
      this.pendingSequence = Factory3.create(
            ChainFactory.build(
                  CdFactory.createScaled(0.6F)
                     .or(this.makeWhiteTintAction(30))
                     .or(this.makeFlagAction(2, true))
                     .then(this.applyTint(4, 0, 0.0F, 1.0F, 0.025F))
                     .then(this.buildDecalAlpha(14, 3))
                     .end()
                     .begin()
                     .then(this.applyTint(3, 0, 1.0F, 0.0F, 0.05F))
                     .then(this.buildMoveAction((byte)2, (short)1505, 1, 14, 166.66667F, 0.9375F, this.caster))
                     .then(this.buildMoveAction((byte)2, (short)1510, 2, 2, 166.66667F, 0.9375F, this.caster))
                     .then(this.buildMoveAction((byte)2, (short)1376, 2, 2, 1333.3334F, 0.0F, this.caster))
                     .then(this.buildCenterEffect(2, 1, 800.0F, 480.0F))
                     .then(this.buildMoveAction((byte)2, (short)1537, 1, 16, 750.0F, 0.546875F, this.caster))
                     .then(this.buildMoveAction((byte)2, (short)1424, 2, 16, 750.0F, 0.9921875F, this.caster))
                     .or(this.spawnAutoEffect(309))
                     .or(this.makeFlagAction(0, false))
                     .or(this.makeFlagAction(1, false))
                     .then(this.buildDelayAction(4, 30, 0, 1.44F))
                     .then(this.buildControllerAction(-1, 309, 2, 9, 11, 0.5F))
                     .then(this.buildControllerAction(-1, 309, 4, 9, 11, 0.5F))
                     .then(this.buildControllerAction(-1, 309, 5, 9, 8, 0.5F)),
                  this.buildControllerAction(-1, 309, 1, 9, 8, 0.5F),
                  0.4F
               )
               .then(this.buildPositionAction(1, 0.4F))
               .end()
               .end()
               .mirror()
               .withSpeed(0.6F)
               .begin()
               .then(this.buildControllerAction(-1, 309, 0, 11, 8, 0.5F))
               .then(this.buildRefreshAction(16, 1))
               .then(this.buildScaleAnimation(16, 2, 1, 0.032F, 0.064F, 0.19995117F, -0.19995117F)),
            this.applyTint(3, 0, 0.0F, 1.0F, 0.025F)
         )
         .or(this.makeFlagAction(0, true))
         .or(this.makeFlagAction(1, true))
         .then(this.applyTint(2, 0, 1.0F, 0.0F, 0.025F))
         .then(this.buildDecalAlpha(14, 4))
         .then(this.buildRefreshAction(16, 0))
         .then(this.buildFadeAction(0.4F, 0.0F))
         .end()
         .begin()
         .end()
         .start(this.scene.timeline);
      // The scene receives the started chain held in pendingSequence.
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
