/*
 * Builds a timed effect sequence for the caster and passes it to the scene. Starting from a root
 * chain, returnSelf1 adds a tint, a positioning step, auto effect 204 and its controller actions,
 * moves, scale and move animations and refresh steps. The result is stored in pendingSequence,
 * attached to the scene timeline and set as the scene's pending chain.
 */
package app.ui;

public final class ItemLayoutBuilder extends SkillEffect {
   public ItemLayoutBuilder(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // Each combineChains call joins the chain built so far with one more action; the innermost
      // call is built first. The tint goes from 0 to 0.75 at the start and back from 0.75 to 0 at
      // the end, and refresh(16, 1) comes before refresh(16, 0).
      this.pendingSequence = Pipeline2.build(
         ChainCombiner.combineChains(
            ChainCombiner.combineChains(
               ChainCombiner.combineChains(
                  Chain.root()
                     .start()
                     .then(this.applyTint(4, 0, 0.0F, 0.75F, 0.05F))
                     .then(this.buildPositionAction(0, 0.4F))
                     .end()
                     .start()
                     .orWith(this.spawnAutoEffect(204))
                     .then(this.buildControllerAction(-1, 204, 0, 9, 8, 0.5F))
                     .then(this.buildControllerAction(-1, 204, 1, 9, 8, 0.5F))
                     .then(this.buildControllerAction(-1, 204, 2, 9, 8, 0.5F))
                     .then(this.buildMoveAction((byte)2, (short)1449, 1, 14, 0.0F, 0.8984375F, this.caster)),
                  this.buildMoveAction((byte)2, (short)1449, 2, 14, 250.0F, 0.390625F, this.caster)
               )
               .then(this.buildFadeAction(0.25F, 0.0F))
               .then(this.buildRefreshAction(16, 1)),
               this.buildMoveAction((byte)2, (short)1836, 1, 16, 0.0F, 0.9921875F, this.caster)
            )
            .then(this.buildMoveAnimation(16, 2, 6, 0.0F, 0.032F, 0.30004883F, 0.0F)),
            this.buildScaleAnimation(16, 2, 1, 0.016F, 0.16F, -0.19995117F, 0.19995117F)
         )
         .then(this.buildRefreshAction(16, 0)),
         this.applyTint(4, 0, 0.75F, 0.0F, 0.05F)
      );
      // pendingSequence must already hold the built chain, since both of the next two calls read
      // it.
      this.pendingSequence.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
