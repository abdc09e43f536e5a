/*
 * Builds a skill animation in returnSelf1, starts it on the scene's timeline and records it as the
 * scene's pending chain. Six nested ChainCombiner.combineChains calls each add one action to the
 * chain started by Chain.create(). Pipeline2.combine then adds the closing tint. Number 230 goes
 * to spawnAutoEffect and to three controller actions.
 */
package app.ui;

public final class SkillEffectType69 extends SkillEffect {
   public SkillEffectType69(Unit caster) {
      super(caster);
   }

   /**
    * The six buildDelayAction calls have third arguments 22, 18, 14, 10, -14 and -22, and last
    * floats 0.48F, 0.32F, 0.16F, 0.16F, 0.16F and 0.96F. Each state change set here is reversed
    * later: flag 2 goes true then false, flags 1 and 0 go false then true, buildRefreshAction(14,
    * …) goes 1 then 0, and applyTint(2, 0, …) goes 0.0F to 0.8125F at the start and 0.8125F to
    * 0.0F at the end. The 1416 and 1418 moves at 0.0F are each followed by a 1376 move at 1000.0F
    * with last float 0.0F.
    */
   @Override
   public final SkillEffect returnSelf1() {
      (this.pendingSequence = Pipeline2.combine(
         ChainCombiner.combineChains(
            ChainCombiner.combineChains(
               ChainCombiner.combineChains(
                  ChainCombiner.combineChains(
                     ChainCombiner.combineChains(
                        ChainCombiner.combineChains(
                           Chain.create().begin().then(this.buildMoveAction((byte) 2, (short) 1895, 1, 16, 333.33334F, 0.9921875F, this.caster)).then(this.buildMoveAction((byte) 2, (short) 1895, 2, 16, 833.3333F, 0.9921875F, this.caster)),
                           this.applyTint(2, 0, 0.0F, 0.8125F, 0.05F)
                        )
                        .and(this.makeWhiteTintAction(10))
                        .and(this.makeFlagAction(2, true))
                        .then(this.buildDelayAction(4, 0, 22, 0.48F))
                        .and(this.makeFlagAction(1, false))
                        .and(this.makeFlagAction(0, false))
                        .then(this.buildPositionAction(1, 0.4F))
                        .end()
                        .begin(),
                     this.buildDelayAction(4, 0, 18, 0.32F)
                  ),
                  this.buildDelayAction(4, 0, 14, 0.16F)
               ),
               this.buildDelayAction(4, 0, 10, 0.16F)
            ),
            this.buildDelayAction(4, 0, -14, 0.16F)
         )
         .then(this.buildDelayAction(4, 0, -22, 0.96F))
         .then(this.buildRefreshAction(14, 1))
         .then(this.buildMoveAction((byte) 2, (short) 1416, 1, 16, 0.0F, 0.9921875F, this.caster))
         .then(this.buildMoveAction((byte) 2, (short) 1376, 1, 16, 1000.0F, 0.0F, this.caster))
         .then(this.buildMoveAction((byte) 2, (short) 1418, 2, 16, 0.0F, 0.9921875F, this.caster))
         .then(this.buildMoveAction((byte) 2, (short) 1376, 2, 16, 1000.0F, 0.0F, this.caster))
         .then(this.buildCenterEffect(1, 1, 640.0F, 320.0F))
         .then(this.buildCenterEffect(2, 1, 640.0F, 320.0F))
         .and(this.spawnAutoEffect(230))
         .then(this.buildControllerAction(-1, 230, 0, 11, 8, 0.5F))
         .then(this.buildControllerAction(-1, 230, 1, 11, 8, 0.25F))
         .then(this.buildControllerAction(-1, 230, 2, 11, 8, 0.25F)),
         this.buildMoveAnimation(16, 3, 3, 0.032F, 0.016F, 0.30004883F, 0.0F)
      )
      .and(this.makeFlagAction(1, true))
      .and(this.makeFlagAction(0, true))
      .and(this.makeFlagAction(2, false))
      .then(this.buildRefreshAction(14, 0))
      .then(this.buildFadeAction(0.4F, 0.0F)),
      this.applyTint(2, 0, 0.8125F, 0.0F, 0.05F)
      ))
      .start(this.scene.timeline);
      // start and setPendingChain receive the same object, so the scene's pending chain is the
      // instance already given to the timeline.
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
