/*
 * Builds one skill animation as a nested chain. Four caster moves and the spawn of effect 503 open
 * it, followed by three rounds of controller steps 0 and 1, each blended with step 2 at offsets
 * 0.24, 0.48 and 0.88. Each round after the first is followed by the same layer 16 move animation.
 * Chains.attach joins a last copy of that animation to the outermost blend, and refresh slot 16
 * goes to 1 after the first round and back to 0 at the end.
 */
package app.ui;

/**
 * Adds nothing to SkillEffect beyond the sequence built in returnSelf1.
 */
public final class SkillEffectType333 extends SkillEffect {
   /**
    * Each move action below reads the caster back as this.caster.
    */
   public SkillEffectType333(Unit caster) {
      super(caster);
   }

   /**
    * Builds one chain of moves, controller steps and animations, binds it to the scene layer,
    * starts playback on this.scene, and returns this.
    */
   @Override
   public final SkillEffect returnSelf1() {
      (this.pendingSequence = Chains.attach(
         Sequence.blend(
               Sequence.blend(
                     ChainFactory.insertAt(
                           Chain.create()
                              .begin()
                              .then(this.buildMoveAction((byte)2, (short)1539, 1, 14, 0.0F, 0.8984375F, this.caster))
                              .then(this.buildMoveAction((byte)2, (short)1539, 2, 14, 416.66666F, 0.8984375F, this.caster))
                              .then(this.buildMoveAction((byte)2, (short)1539, 1, 14, 833.3333F, 0.8984375F, this.caster))
                              .then(this.buildMoveAction((byte)2, (short)1488, 2, 16, 833.3333F, 0.8984375F, this.caster))
                              .alongWith(this.spawnAutoEffect(503))
                              .then(this.buildControllerAction(-1, 503, 0, 11, 8, 0.5F))
                              .then(this.buildControllerAction(-1, 503, 1, 11, 8, 0.5F)),
                           this.buildControllerAction(-1, 503, 2, 9, 11, 0.5F),
                           0.24F
                        )
                        .then(this.buildRefreshAction(16, 1))
                        .then(this.buildMoveAnimation(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F))
                        .then(this.buildControllerAction(-1, 503, 0, 11, 8, 0.5F))
                        .then(this.buildControllerAction(-1, 503, 1, 11, 8, 0.5F)),
                     this.buildControllerAction(-1, 503, 2, 9, 11, 0.5F),
                     0.48F
                  )
                  .then(this.buildMoveAnimation(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F))
                  .then(this.buildControllerAction(-1, 503, 0, 11, 8, 0.5F))
                  .then(this.buildControllerAction(-1, 503, 1, 11, 8, 0.5F)),
               this.buildControllerAction(-1, 503, 2, 9, 11, 0.5F),
               0.88F
            ),
            this.buildMoveAnimation(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F)
         )
         .then(this.buildRefreshAction(16, 0))
         .build()
   )
   .bindTo(this.scene.timeline);
      // The sequence is stored in pendingSequence before play, so this effect keeps a handle on
      // the running chain.
      this.scene.setPendingChain(this.pendingSequence);
      // The effect itself is returned, not the chain, so a caller reaches the chain through
      // pendingSequence.
      return this;
   }
}
