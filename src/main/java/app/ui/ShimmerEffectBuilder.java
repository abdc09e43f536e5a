/*
 * Skill effect that builds one chained animation for the caster, plays it on the scene timeline
 * and registers it as the scene's pending chain. Fourteen move actions on target 14 alternate
 * between codes 1407 (value 0.9375) and 1376 (value 0). They are followed by two centre effects
 * and a refresh. Four move animations are combined with the result, and a final refresh, a 0.6
 * scale, reverse, flip and reverse are applied to the whole chain.
 */
package app.ui;

public final class ShimmerEffectBuilder extends SkillEffect {
   public ShimmerEffectBuilder(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // The move offsets run 0, 166.67, 416.67, …, 2083.33, 3333.33, with each 1407/0.9375 step
      // followed by a 1376/0 step. The centre effects cover 0–2880 and 2880 with length 320. The
      // four combined animations use counts 2, 2, 4 and 16 and values 0.5, 1, 2 and 3. A refresh
      // with flag 1 comes before them and one with flag 0 after.
      this.pendingSequence = Chains.combineChains(Chains.combineChains(Chains.combineChains(Chains.combineChains(CdFactory.createScaled(0.6F).then(this.buildMoveAction((byte)2, (short)1407, 1, 14, 0.0F, 0.9375F, this.caster)).then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 166.66667F, 0.0F, this.caster)).then(this.buildMoveAction((byte)2, (short)1407, 1, 14, 416.66666F, 0.9375F, this.caster)).then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 583.3333F, 0.0F, this.caster)).then(this.buildMoveAction((byte)2, (short)1407, 1, 14, 833.3333F, 0.9375F, this.caster)).then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 1000.0F, 0.0F, this.caster)).then(this.buildMoveAction((byte)2, (short)1407, 1, 14, 1166.6666F, 0.9375F, this.caster)).then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 1333.3334F, 0.0F, this.caster)).then(this.buildMoveAction((byte)2, (short)1407, 1, 14, 1500.0F, 0.9375F, this.caster)).then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 1666.6666F, 0.0F, this.caster)).then(this.buildMoveAction((byte)2, (short)1407, 1, 14, 1833.3334F, 0.9375F, this.caster)).then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 2000.0F, 0.0F, this.caster)).then(this.buildMoveAction((byte)2, (short)1407, 1, 14, 2083.3333F, 0.9375F, this.caster)).then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 3333.3333F, 0.0F, this.caster)).then(this.buildCenterEffect(1, 0, 0.0F, 2880.0F)).then(this.buildCenterEffect(1, 1, 2880.0F, 320.0F)).then(this.buildRefreshAction(14, 1)), this.buildMoveAnimation(14, 3, 2, 0.016F, 0.032F, 0.5F, 0.0F)), this.buildMoveAnimation(14, 3, 2, 0.016F, 0.032F, 1.0F, 0.0F)), this.buildMoveAnimation(14, 3, 4, 0.016F, 0.032F, 2.0F, 0.0F)), this.buildMoveAnimation(14, 3, 16, 0.0F, 0.016F, 3.0F, 0.0F)).then(this.buildRefreshAction(14, 0)).scale(0.6F).reverse().flip().reverse();
      this.pendingSequence.play(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
