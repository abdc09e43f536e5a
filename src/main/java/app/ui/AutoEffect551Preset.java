/*
 * Builds the timeline for auto effect 551 and registers it on the scene's timeline and as its
 * pending chain. The position action and the spawned effect start together, then moves and
 * controller parts 0 to 3 are combined with a move animation before a fade.
 */
package app.ui;

public final class AutoEffect551Preset extends app.ui.SkillEffect {
   public AutoEffect551Preset(Unit pokemon) {
      super(pokemon);
   }

   @Override
   public final app.ui.SkillEffect returnSelf1() {
      // The refresh action on target 16 is set to 1 before the move animation and back to 0 after
      // the fade. Controller part 3 is passed to ChainFactory.create separately, with 1.0F, rather
      // than chained after part 2.
      app.ui.Chain chain = app.ui.Chains.wrap(app.ui.ChainFactory.create(app.ui.Chain.create().beginParallel().then(this.buildPositionAction(1, 0.4F)).alongside(this.spawnAutoEffect(551)).end().beginParallel().then(this.buildMoveAction((byte)2, (short)1483, 1, 16, 0.0F, 0.859375F, this.caster)).then(this.buildMoveAction((byte)2, (short)1514, 2, 16, 750.0F, 0.9375F, this.caster)).then(this.buildControllerAction(-1, 551, 0, 11, 8, 0.5F)).then(this.buildControllerAction(-1, 551, 1, 11, 8, 0.75F)).then(this.buildControllerAction(-1, 551, 2, 11, 8, 0.5F)), this.buildControllerAction(-1, 551, 3, 11, 8, 0.5F), 1.0F).then(this.buildRefreshAction(16, 1)), this.buildMoveAnimation(16, 2, 6, 0.016F, 0.032F, 0.19995117F, 0.0F)).then(this.buildFadeAction(0.4F, 0.0F)).then(this.buildRefreshAction(16, 0)).end().beginParallel().end();
      this.pendingSequence = chain;
      chain.attach(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
