/*
 * Builds a chain with a 0.4 delay, custom effect "1069" and three caster moves in a nested
 * parallel block, then after a 0.8 delay a refresh with a fade, bound to the scene timeline.
 */
package app.ui;

public final class SkillEffectType1069 extends SkillEffect {
   public SkillEffectType1069(Unit unit) {
      super(unit);
   }

   @Override
   public final boolean canPlay(boolean enabled) {
      return false;
   }

   @Override
   public final SkillEffect returnSelf1() {
      this.pendingSequence = Chain.create()
         .beginParallel()
         .delay(0.4F)
         .addEffect(this.makeCustomEffectNamed("1069"))
         .parallel()
         .add(this.buildMoveAction((byte)2, (short)1483, 1, 14, 0.0F, 0.859375F, this.caster))
         .add(this.buildMoveAction((byte)2, (short)1480, 2, 14, 0.0F, 0.625F, this.caster))
         .add(this.buildMoveAction((byte)2, (short)1376, 2, 14, 1166.6666F, 0.0F, this.caster))
         .end()
         .end()
         .delay(0.8F)
         .beginParallel()
         .add(this.buildRefreshAction(14, 0))
         .add(this.buildFadeAction(0.4F, 0.0F))
         .end();
      this.pendingSequence.bindTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
