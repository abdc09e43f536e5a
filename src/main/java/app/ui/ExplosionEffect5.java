/*
 * Defines a unit skill effect whose returnSelf1 builds a timed action chain, attaches it to the
 * scene's timeline and registers it as the scene's pending chain.
 */
package app.ui;

public final class ExplosionEffect5 extends SkillEffect {
   public ExplosionEffect5(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // The chain runs a 0.4-scaled group of refresh, move, animation, auto-effect and controller
      // actions. After a 1.6 delay it adds another controller action, then a further controller
      // step and a closing refresh, and it finishes with a fade.
      this.pendingSequence = Chains.finish(
         ChainSteps.addStep(
            ChainDelays.addAfterDelay(
               CdFactory.createScaled(0.4F)
                  .add(this.buildRefreshAction(16, 1))
                  .add(this.buildMoveAction((byte)2, (short)1863, 1, 14, 0.0F, 0.9921875F, this.caster))
                  .add(this.buildMoveAction((byte)2, (short)1376, 1, 14, 1166.6666F, 0.0F, this.caster))
                  .add(this.buildMoveAction((byte)2, (short)1450, 2, 14, 0.0F, 0.46875F, this.caster))
                  .add(this.buildMoveAction((byte)2, (short)1450, 2, 14, 1500.0F, 0.9921875F, this.caster))
                  .add(this.buildMoveAction((byte)2, (short)1376, 2, 14, 2500.0F, 0.0F, this.caster))
                  .add(this.buildMoveAnimation(14, 3, 7, 0.0F, 0.032F, 1.5F, 0.0F))
                  .addEffect(this.spawnAutoEffect(645))
                  .add(this.buildControllerAction(-1, 645, 2, 9, 8, 0.5F)),
               this.buildControllerAction(-1, 645, 1, 9, 8, 0.5F),
               1.6F
            ),
            this.buildControllerAction(-1, 645, 0, 9, 8, 0.5F)
         ).add(this.buildRefreshAction(16, 0)),
         this.buildFadeAction(0.4F, 0.0F)
      );
      this.pendingSequence.bindTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
