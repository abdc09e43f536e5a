/*
 * Builds a timed effect sequence for the caster and passes it to the scene. returnSelf1 repeats
 * one block three times: moves 1502 and 1452, and controller actions 0 and 1 for effect 314. Each
 * block is combined with the same scale animation, and the chain ends with a fade and refresh(14,
 * 0). The result goes to pendingSequence, is attached to the scene timeline and is set as the
 * pending chain.
 */
package app.ui;

public final class ToolbarLayoutBuilder extends SkillEffect {
   public ToolbarLayoutBuilder(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // The first block also contains a 0.4 positioning step, spawns auto effect 314 and runs
      // refresh(14, 1). The second and third blocks repeat only the moves and controller actions,
      // each followed by the identical scale animation.
      this.pendingSequence = ChainCombiner.combineChains(
         ChainCombiner.combineChains(
            ChainCombiner.combineChains(
               Chain.root()
                  .start()
                  .then(this.buildPositionAction(0, 0.4F))
                  .end()
                  .start()
                  .then(this.buildMoveAction((byte)2, (short)1502, 1, 14, 300.0F, 0.9375F, this.caster))
                  .then(this.buildMoveAction((byte)2, (short)1452, 2, 14, 300.0F, 0.703125F, this.caster))
                  .orWith(this.spawnAutoEffect(314))
                  .then(this.buildRefreshAction(14, 1))
                  .then(this.buildControllerAction(-1, 314, 0, 9, 8, 0.0F))
                  .then(this.buildControllerAction(-1, 314, 1, 9, 8, 0.0F)),
               this.buildScaleAnimation(14, 2, 1, 0.016F, 0.096F, 0.30004883F, -0.30004883F)
            )
            .then(this.buildMoveAction((byte)2, (short)1502, 1, 14, 300.0F, 0.9375F, this.caster))
            .then(this.buildMoveAction((byte)2, (short)1452, 2, 14, 300.0F, 0.703125F, this.caster))
            .then(this.buildControllerAction(-1, 314, 0, 9, 8, 0.0F))
            .then(this.buildControllerAction(-1, 314, 1, 9, 8, 0.0F)),
            this.buildScaleAnimation(14, 2, 1, 0.016F, 0.096F, 0.30004883F, -0.30004883F)
         )
         .then(this.buildMoveAction((byte)2, (short)1502, 1, 14, 300.0F, 0.9375F, this.caster))
         .then(this.buildMoveAction((byte)2, (short)1452, 2, 14, 300.0F, 0.703125F, this.caster))
         .then(this.buildControllerAction(-1, 314, 0, 9, 8, 0.0F))
         .then(this.buildControllerAction(-1, 314, 1, 9, 8, 0.0F)),
         this.buildScaleAnimation(14, 2, 1, 0.016F, 0.096F, 0.30004883F, -0.30004883F)
      )
         .then(this.buildFadeAction(0.4F, 0.0F))
         .then(this.buildRefreshAction(14, 0))
         .end()
         .start()
         .end();
      // Both calls depend on pendingSequence already holding the finished chain.
      this.pendingSequence.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
