/*
 * Skill effect that, when returnSelf1 runs, builds one effect sequence: a tint joined to a
 * parallel start, then custom effect 1094, combined with two move actions on the caster. It hooks
 * that sequence into the scene timeline and marks it as the scene's pending chain.
 */
package app.ui;

public final class EffectChainBuilder2 extends SkillEffect {
   public EffectChainBuilder2(Unit playerUnit) {
      super(playerUnit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      this.pendingSequence = ChainOps.join(Chain.createSequence().beginParallel(), this.applyTint(4, 0, 0.0F, 0.75F, 0.05F))
         .then(this.makeCustomEffect(1094))
         .combine(this.buildMoveAction((byte)2, (short)1449, 1, 14, 0.0F, 0.8984375F, super.caster))
         .combine(this.buildMoveAction((byte)2, (short)1449, 2, 14, 250.0F, 0.390625F, super.caster))
         .build();
      this.pendingSequence.attachTo(super.scene.timeline);
      super.scene.setPendingChain(this.pendingSequence);
      // Returning this lets the caller keep using the same effect object.
      return this;
   }
}
