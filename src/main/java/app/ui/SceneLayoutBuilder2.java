/*
 * A skill effect whose returnSelf1 assembles a timed chain of grouped actions for its caster,
 * attaches it to the scene's timeline and hands it to the scene as the pending chain.
 */
package app.ui;

public final class SceneLayoutBuilder2 extends SkillEffect {
   public SceneLayoutBuilder2(Unit caster) {
      super(caster);
   }

   /**
    * Four groups run in order: a position step; two caster moves, auto effect 397, a controller
    * action and a second position step; three moves, a refresh, a scale animation, three
    * controller actions, a fade and a closing refresh; then an empty group.
    */
   @Override
   public SkillEffect returnSelf1() {
      (this.pendingSequence = ChainCombiner.combineChains(ChainCombiner.combineChains(Chain.create().beginGroup().add(this.buildPositionAction(0, 0.4F)).endGroup().beginGroup().add(this.buildMoveAction((byte)2, (short)1449, 1, 14, 116.666664F, 0.546875F, this.caster)).add(this.buildMoveAction((byte)2, (short)1701, 2, 14, 0.0F, 0.3125F, this.caster)).append(this.spawnAutoEffect(397)), this.buildControllerAction(-1, 397, 2, 9, 8, 0.5F)).add(this.buildPositionAction(1, 0.4F)).endGroup().beginGroup().add(this.buildMoveAction((byte)2, (short)1442, 2, 16, 0.0F, 0.9375F, this.caster)).add(this.buildMoveAction((byte)2, (short)1420, 1, 16, 166.66667F, 0.9921875F, this.caster)).add(this.buildMoveAction((byte)2, (short)1436, 0, 16, 116.666664F, 0.9921875F, this.caster)).add(this.buildRefreshAction(16, 1)).add(this.buildScaleAnimation(16, 2, 2, 0.016F, 0.032F, 0.19995117F, -0.19995117F)).add(this.buildControllerAction(-1, 397, 3, 11, 8, 0.25F)).add(this.buildControllerAction(-1, 397, 1, 11, 8, 0.25F)), this.buildControllerAction(-1, 397, 0, 11, 8, 0.125F)).add(this.buildFadeAction(0.4F, 0.0F)).add(this.buildRefreshAction(16, 0)).endGroup().beginGroup().endGroup()).attachTo(this.scene.timeline);
      // The scene gets the same chain object that was just attached and stored in pendingSequence.
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
