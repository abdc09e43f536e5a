/*
 * Builds the caster's skill animation as one chain and gives it to the scene. The inner
 * combineChains call joins the position action and first three moves with the 1750 move. That
 * result gets effect 271, two controller actions on it (third argument 0 and 1) and refresh 16 set
 * to 1. The outer call then joins the scale animation, before the fade and refresh 16 going back
 * to 0.
 */
package app.ui;

public final class SkillEffectType105 extends SkillEffect {
   public SkillEffectType105(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // Three moves on 1358 at 1250, 1500 and 1750 fade their weight from 0.9921875 down to
      // 0.15625.
      this.pendingSequence = ChainCombiner.combineChains(
            ChainCombiner.combineChains(
                  Chain.create()
                     .then()
                     .add(this.buildPositionAction(0, 0.4F))
                     .add(this.buildMoveAction((byte)2, (short)1786, 1, 14, 600.0F, 0.9921875F, this.caster))
                     .add(this.buildMoveAction((byte)2, (short)1358, 2, 14, 1250.0F, 0.9921875F, this.caster))
                     .add(this.buildMoveAction((byte)2, (short)1358, 2, 14, 1500.0F, 0.46875F, this.caster)),
                  this.buildMoveAction((byte)2, (short)1358, 2, 14, 1750.0F, 0.15625F, this.caster)
               )
               .addInstant(this.spawnAutoEffect(271))
               .add(this.buildControllerAction(-1, 271, 0, 9, 8, 0.5F))
               .add(this.buildControllerAction(-1, 271, 1, 9, 8, 0.5F))
               .add(this.buildRefreshAction(16, 1)),
            this.buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)
         )
         .add(this.buildFadeAction(0.4F, 0.0F))
         .add(this.buildRefreshAction(16, 0))
         .end()
         .then()
         .end();
      // The same pendingSequence is attached to the timeline and then set as the scene's pending
      // chain.
      this.pendingSequence.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
