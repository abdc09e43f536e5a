/*
 * Builds the timeline for auto effect 393 from the SkillEffect builder helpers and hands it to the
 * scene. A parallel block of tint, moves, a centre effect, the spawned effect and three controller
 * actions is combined with a scale animation. The tint is then reversed and the sprite faded out.
 */
package app.ui;

public final class AutoEffect393Preset extends app.ui.SkillEffect {
   public AutoEffect393Preset(Unit pokemon) {
      super(pokemon);
   }

   @Override
   public final app.ui.SkillEffect returnSelf1() {
      // The tint rises from 0 to 0.625 in the first step and falls from 0.625 back to 0 before the
      // fade, so it is cleared by the end. Controller parts 0, 1 and 2 of effect 393 are queued
      // one after another.
      app.ui.Chain chain = app.ui.ChainCombiner.combineChains(app.ui.Chain.create().beginParallel().then(this.applyTint(2, 0, 0.0F, 0.625F, 0.075F)).then(this.buildPositionAction(1, 0.4F)).end().beginParallel().then(this.buildMoveAction((byte)2, (short)1778, 1, 16, 500.0F, 0.9921875F, this.caster)).then(this.buildMoveAction((byte)2, (short)1578, 2, 16, 0.0F, 0.9375F, this.caster)).then(this.buildCenterEffect(2, 1, 1600.0F, 320.0F)).then(this.buildMoveAction((byte)2, (short)1376, 2, 16, 2000.0F, 0.0F, this.caster)).alongside(this.spawnAutoEffect(393)).then(this.buildControllerAction(-1, 393, 0, 11, 8, 0.5F)).then(this.buildControllerAction(-1, 393, 1, 11, 8, 0.2000122F)).then(this.buildControllerAction(-1, 393, 2, 11, 8, 0.2000122F)), this.buildScaleAnimation(16, 2, 3, 0.0F, 0.16F, -0.30004883F, 0.30004883F)).then(this.applyTint(2, 0, 0.625F, 0.0F, 0.075F)).then(this.buildFadeAction(0.4F, 0.0F)).end().beginParallel().end();
      // Stored before setPendingChain, which is given this same field.
      this.pendingSequence = chain;
      chain.attach(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
