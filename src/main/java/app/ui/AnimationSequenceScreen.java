/*
 * Builds one long animation chain for the caster when returnSelf1 runs. It starts the chain on the
 * scene's timeline, gives the same chain to the scene as its pending chain, and returns itself.
 */
package app.ui;

public final class AnimationSequenceScreen extends SkillEffect {
   public AnimationSequenceScreen(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      (this.pendingSequence = ChainCombiner.combineChains(ChainCombiner.combineChains(Chain.create().build().then(this.buildPositionAction(0, 0.4F)).group().build().then(this.buildMoveAction((byte)2, (short)1473, 1, 14, 0.0F, 0.8984375F, this.caster)).then(this.buildMoveAction((byte)2, (short)1509, 2, 14, 666.6667F, 0.9375F, this.caster)).or(this.makeHiddenAction(18, true)).or(this.spawnAutoEffect(604)).then(this.buildControllerAction(-1, 604, 0, 9, 8, 0.5F)).then(this.buildControllerAction(-1, 604, 2, 9, 8, 0.5F)).then(this.buildControllerAction(-1, 604, 3, 9, 8, 0.5F)), this.buildControllerAction(-1, 604, 4, 9, 8, 0.5F)).then(this.buildPositionAction(1, 0.4F)).group().build().then(this.buildMoveAction((byte)2, (short)1420, 1, 16, 0.0F, 0.9375F, this.caster)).then(this.buildMoveAction((byte)2, (short)1420, 1, 16, 83.333336F, 0.9375F, this.caster)).then(this.buildMoveAction((byte)2, (short)1420, 1, 16, 166.66667F, 0.9375F, this.caster)).then(this.buildMoveAction((byte)2, (short)1420, 1, 16, 250.0F, 0.9375F, this.caster)).then(this.buildControllerAction(-1, 604, 1, 11, 8, 0.5F)).then(this.buildRefreshAction(16, 1)), this.buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, -0.19995117F, 0.19995117F)).then(this.buildFadeAction(0.4F, 0.0F)).or(this.makeHiddenAction(18, false)).then(this.buildRefreshAction(16, 0)).group().build().group()).play(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
