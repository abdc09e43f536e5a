/*
 * Builds a one-shot animation chain for a skill effect and hands it to the scene. The chain runs a
 * position action, refreshes 14 and 16 with 1, fades a tint in and out around a white tint and
 * flag changes, and splices in a move action for the caster. It then fades again, resets the flags
 * and refreshes 14 and 16 with 0. The result is kept in pendingSequence, attached to the scene
 * timeline and set as the scene's pending chain before the effect returns itself.
 */
package app.ui;

public final class GradePresetOne extends SkillEffect {
   public GradePresetOne(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // By the end, flags 0 and 1 are true and flag 2 is false; the two closing refreshes are
      // separated by a 0.6 delay.
      this.pendingSequence = Chains.append(
            ChainFactory.insertAt(
               ChainCombiner.combineChains(
                     Chain.create()
                        .then()
                        .add(this.buildPositionAction(0, 0.6F))
                        .end()
                        .then()
                        .add(this.buildRefreshAction(14, 1))
                        .add(this.buildRefreshAction(16, 1)),
                     this.applyTint(4, 0, 0.0F, 0.9375F, 0.05F)
                  )
                  .addInstant(this.makeWhiteTintAction(31))
                  .addInstant(this.makeFlagAction(2, true))
                  .end()
                  .then()
                  .add(this.applyTint(4, 0, 0.9375F, 0.0F, 0.05F))
                  .addInstant(this.makeFlagAction(1, false))
                  .addInstant(this.makeFlagAction(0, false)),
               this.buildMoveAction((byte)2, (short)1505, 1, 14, 0.0F, 0.8984375F, this.caster),
               1.0F
            ),
            this.applyTint(4, 0, 0.0F, 0.9375F, 0.05F)
         )
         .add(this.applyTint(4, 0, 0.9375F, 0.0F, 0.05F))
         .addInstant(this.makeFlagAction(1, true))
         .addInstant(this.makeFlagAction(0, true))
         .addInstant(this.makeFlagAction(2, false))
         .add(this.buildRefreshAction(14, 0))
         .delay(0.6F)
         .add(this.buildRefreshAction(16, 0))
         .end()
         .then()
         .end();
      // The same pendingSequence instance is bound to the timeline first and then registered with
      // the scene.
      this.pendingSequence.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
