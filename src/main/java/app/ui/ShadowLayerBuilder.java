/*
 * Skill effect that builds one animation chain for its caster, stores it as the pending sequence,
 * starts it on the scene's timeline and registers it with the scene.
 */
package app.ui;

public final class ShadowLayerBuilder extends SkillEffect {
   public ShadowLayerBuilder(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // Factory3.build receives two parts: the chain built up to the first refresh (a 0.4
      // positioning step, then a parallel block with moves, a center effect and a sequence that
      // pauses 0.4 and drives auto effect 185 through three controller actions) and a scale
      // animation. The combined chain then gets a second refresh and a fade.
      Chain chain = Factory3.build(Chain.create().beginParallel()
         .then(this.buildPositionAction(0, 0.4F))
         .end()
         .beginParallel()
         .then(this.buildMoveAction((byte)2, (short)1415, 1, 14, 0.0F, 0.9921875F, this.caster))
         .then(this.buildCenterEffect(1, 1, 240.0F, 128.0F))
         .then(this.buildPositionAction(1, 0.4F))
         .beginSequence()
         .pushPause(0.4F)
         .beginParallel()
         .parallel(this.spawnAutoEffect(185))
         .then(this.buildControllerAction(-1, 185, 0, 11, 8, 0.25F))
         .then(this.buildControllerAction(-1, 185, 1, 11, 8, 0.25F))
         .then(this.buildControllerAction(-1, 185, 2, 11, 8, 0.25F))
         .then(this.buildMoveAction((byte)2, (short)1653, 2, 16, 0.0F, 0.9921875F, this.caster))
         .then(this.buildRefreshAction(16, 1)),
         this.buildScaleAnimation(16, 2, 1, 0.0F, 0.096F, -0.30004883F, 0.30004883F))
         .then(this.buildRefreshAction(16, 0))
         .then(this.buildFadeAction(0.4F, 0.0F))
         .end()
         .beginParallel()
         .end();
      // The chain is stored first, so the one started on the timeline is the same object
      // setPendingChain receives.
      this.pendingSequence = chain;
      chain.start(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
