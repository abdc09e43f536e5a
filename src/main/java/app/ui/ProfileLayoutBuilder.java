/*
 * Builds a timed effect sequence for the caster and passes it to the scene. returnSelf1 nests
 * chain builders from the inside out and stores the result in pendingSequence, then attaches it to
 * the scene timeline and registers it as the scene's pending chain. The chain switches
 * hidden-action 18 on at the start and off near the end, and sets flags 0 and 1 false and later
 * true. Around these it runs tints, moves, effect 640 with its controller actions, move animations
 * and decal alpha steps.
 */
package app.ui;

public final class ProfileLayoutBuilder extends SkillEffect {
   public ProfileLayoutBuilder(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // The innermost chain starts at Chain.root. Each wrapping combineChains, wrap or group call
      // adds one more action, and wrap also takes a float (0.2, then 0.02). The two tints go up to
      // 0.8125 and back to 0, and later up to 0.9375 and back to 0. The move animations' last
      // argument steps through -0.3, -1 and -12, and the chain ends with a 0.4 fade.
      this.pendingSequence = Pipeline2.build(
         ChainCombiner.combineChains(
            ChainFactory.wrap(
               ChainCombiner.combineChains(
                  Chains.group(
                     ChainFactory.wrap(
                        ChainCombiner.combineChains(
                           Chain.root()
                              .start()
                              .orWith(this.makeHiddenAction(18, true))
                              .then(this.buildPositionAction(1, 0.4F))
                              .end()
                              .start()
                              .orWith(this.makeWhiteTintAction(39))
                              .orWith(this.makeFlagAction(2, true)),
                           this.applyTint(4, 0, 0.0F, 0.8125F, 0.05F)
                        )
                        .orWith(this.makeFlagAction(0, false))
                        .orWith(this.makeFlagAction(1, false))
                        .then(this.applyTint(3, 0, 0.8125F, 0.0F, 0.05F))
                        .then(this.buildDelayAction(4, 0, -1, 3.84F))
                        .then(this.buildMoveAction((byte)2, (short)1536, 1, 16, 0.0F, 0.9375F, this.caster))
                        .then(this.buildMoveAction((byte)2, (short)1535, 2, 16, 833.3333F, 0.9375F, this.caster))
                        .then(this.buildMoveAction((byte)2, (short)1630, 1, 16, 1666.6666F, 0.9375F, this.caster))
                        .orWith(this.spawnAutoEffect(640))
                        .then(this.buildControllerAction(-1, 640, 1, 11, 8, 0.07501221F))
                        .then(this.buildControllerAction(-1, 640, 2, 11, 8, 0.049987793F))
                        .then(this.buildControllerAction(-1, 640, 0, 11, 8, 0.049987793F)),
                        this.buildControllerAction(-1, 640, 4, 11, 8, 0.049987793F),
                        0.2F
                     ),
                     this.buildMoveAnimation(16, 2, 1, 0.0F, 0.032F, 0.0F, -0.30004883F)
                  )
                  .then(this.buildMoveAnimation(16, 2, 1, 0.0F, 0.16F, 0.0F, -1.0F)),
                  this.buildControllerAction(-1, 640, 3, 11, 8, 0.25F)
               ),
               this.buildMoveAnimation(16, 2, 1, 0.0F, 0.96F, 0.0F, -12.0F),
               0.02F
            )
            .then(this.buildDecalAlpha(16, 3))
            .end()
            .end()
            .end()
            .start(),
            this.applyTint(4, 0, 0.0F, 0.9375F, 0.05F)
         )
         .orWith(this.makeFlagAction(0, true))
         .orWith(this.makeFlagAction(1, true))
         .end()
         .start()
         .then(this.applyTint(4, 0, 0.9375F, 0.0F, 0.05F))
         .then(this.buildDecalAlpha(16, 4))
         .orWith(this.makeHiddenAction(18, false)),
         this.buildFadeAction(0.4F, 0.0F)
      );
      // Both calls read pendingSequence, which is why it is assigned before them.
      this.pendingSequence.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
