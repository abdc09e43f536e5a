/*
 * Builds one chain for effect 307 and plays it on the scene timeline, storing it in
 * pendingSequence first. Two moves at offsets 0 and 166.67 lead to the trigger and to controller
 * steps 0 and 1. Refresh index 16 is set to 1 before the scale animation is combined in and set
 * back to 0 only after the fade.
 */
package app.ui;

public final class SkillEffectType142 extends SkillEffect {
   public SkillEffectType142(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      Chain chain = ChainCombiner.combineChains(Chain.create().beginGroup().append(this.buildPositionAction(1, 0.25F)).endGroup().beginGroup().append(this.buildMoveAction((byte)2, (short)1437, 1, 14, 0.0F, 0.9375F, this.caster)).append(this.buildMoveAction((byte)2, (short)1723, 2, 16, 166.66667F, 0.9375F, this.caster)).trigger(this.spawnAutoEffect(307)).append(this.buildControllerAction(-1, 307, 0, 11, 8, 0.5F)).append(this.buildControllerAction(-1, 307, 1, 11, 8, 0.5F)).append(this.buildRefreshAction(16, 1)), this.buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)).append(this.buildFadeAction(0.25F, 0.0F)).append(this.buildRefreshAction(16, 0)).endGroup().beginGroup().endGroup();
      this.pendingSequence = chain;
      chain.setLayer(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
