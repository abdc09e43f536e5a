/*
 * Opens with a chain that Sequence.blend pairs with one move at 1.4. Three ChainFactory.wrap calls
 * then each add one more move, at 1.8, 2.2 and 2.6, with a few steps appended after each.
 * Factory3.build joins the result with a layer 16 move animation. The closing steps undo the
 * mid-sequence state, and a fade ends the effect. The chain is stored, started on scene.timeline
 * and registered with the scene.
 */
package app.ui;

/**
 * Adds nothing to SkillEffect beyond the sequence built in returnSelf1.
 */
public final class SkillEffectType344 extends SkillEffect {
   /**
    * The unit becomes the caster that each move action receives.
    */
   public SkillEffectType344(Unit unit) {
      super(unit);
   }

   /**
    * Controller step 4 is the only step built with 0, 0 and 0.0F, where the other steps use 9 or
    * 11, 8, and 0.25 or 0.5. The trailing branch and join add an empty group after the main one.
    */
   @Override
   public final SkillEffect returnSelf1() {
      // Effect 517 is spawned and then driven through controller steps 0 to 4. Flags 0, 1, 2,
      // refresh slots 14 and 16, and the 0 to 0.8125 tint are changed mid-sequence and reversed
      // near the end. Change them in pairs.
      Chain chain = Factory3.build(ChainFactory.wrap(ChainFactory.wrap(ChainFactory.wrap(Sequence.blend(Chain.create()
            .branch().then(this.buildPositionAction(0, 0.4F))
            .then(this.buildRefreshAction(14, 1))
            .then(this.applyTint(2, 0, 0.0F, 0.8125F, 0.05F))
            .parallel(this.spawnAutoEffect(517))
            .then(this.buildControllerAction(-1, 517, 0, 9, 8, 0.5F))
            .then(this.buildControllerAction(-1, 517, 1, 9, 8, 0.5F)),
            this.buildMoveAction((byte)2, (short)1522, 1, 14, 166.66667F, 0.9921875F, this.caster), 1.4F
         ).then(this.buildControllerAction(-1, 517, 3, 9, 8, 0.25F))
            .then(this.buildMoveAction((byte)2, (short)1427, 1, 14, 0.0F, 0.78125F, this.caster)), this
            .buildMoveAction((byte)2, (short)1458, 2, 14, 0.0F, 0.78125F, this.caster), 1.8F
         ).then(this.buildPositionAction(1, 0.8F))
            .then(this.buildControllerAction(-1, 517, 4, 0, 0, 0.0F))
            .then(this.buildMoveAction((byte)2, (short)1427, 1, 16, 0.0F, 0.78125F, this.caster)), this
            .buildMoveAction((byte)2, (short)1458, 2, 16, 0.0F, 0.78125F, this.caster), 2.2F
         ).then(this.buildControllerAction(-1, 517, 3, 11, 8, 0.25F))
            .then(this.buildMoveAction((byte)2, (short)1427, 1, 16, 0.0F, 0.78125F, this.caster)),
            this.buildMoveAction((byte)2, (short)1458, 2, 14, 0.0F, 0.78125F, this.caster), 2.6F
         )
         .parallel(this.makeWhiteTintAction(20))
         .then(this.buildDelayAction(2, 0, 8, 0.016F))
         .parallel(this.makeFlagAction(2, true))
         .parallel(this.makeFlagAction(1, false))
         .parallel(this.makeFlagAction(0, false))
         .then(this.buildMoveAction((byte)2, (short)1849, 1, 16, 0.0F, 0.78125F, this.caster))
         .then(this.buildMoveAction((byte)2, (short)1885, 2, 16, 0.0F, 0.9921875F, this.caster))
         .then(this.buildMoveAction((byte)2, (short)1885, 2, 16, 166.66667F, 0.390625F, this.caster))
         .then(this.buildMoveAction((byte)2, (short)1885, 2, 16, 333.33334F, 0.15625F, this.caster))
         .then(this.buildControllerAction(-1, 517, 2, 11, 8, 0.5F))
         .then(this.buildRefreshAction(16, 1)), this.buildMoveAnimation(16, 2, 6, 0.032F, 0.016F, 0.39990234F, 0.0F)
      )
      .then(this.applyTint(2, 0, 0.8125F, 0.0F, 0.05F))
      .parallel(this.makeFlagAction(1, true))
      .parallel(this.makeFlagAction(0, true))
      .parallel(this.makeFlagAction(2, false))
      .then(this.buildRefreshAction(14, 0))
      .then(this.buildRefreshAction(16, 0))
      .then(this.buildFadeAction(0.4F, 0.0F))
      .join()
      .branch()
      .join();
      // The chain is kept in pendingSequence, played on the main layer and only then registered
      // with the scene.
      this.pendingSequence = chain;
      this.pendingSequence.start(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      // The effect itself is returned, and the chain stays reachable through pendingSequence.
      return this;
   }
}
