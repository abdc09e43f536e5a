/*
 * Builds and queues the animation chain for a shield skill. The chain opens with a parallel group
 * holding a 0.4 delay, two move actions on the caster and the named "boss_shield" effect. After a
 * 0.8 delay, a refresh and a fade run together. returnSelf1 stores the chain, attaches it to the
 * scene timeline, hands it to the scene and returns this for chaining.
 */
package app.ui;

public final class BossShieldSkill extends SkillEffect {

   public BossShieldSkill(Unit caster) {
      super(caster);
   }

   @Override
   public final boolean canPlay(boolean flag) {
      // Reports the skill as unplayable whatever flag is passed.
      return false;
   }

   @Override
   public final SkillEffect returnSelf1() {
      Chain sequence = Chain.create()
         .beginParallel()
         .delay(0.4F)
         .add(this.buildMoveAction((byte)2, (short)1358, 1, 14, 0.0F, 0.9375F, this.caster))
         .add(this.buildMoveAction((byte)2, (short)1471, 2, 14, 166.66667F, 0.9375F, this.caster))
         .addEffect(this.makeCustomEffectNamed("boss_shield"))
         .beginSequence()
         .endGroup()
         .endGroup()
         .delay(0.8F)
         .beginParallel()
         .add(this.buildRefreshAction(14, 0))
         .add(this.buildFadeAction(0.4F, 0.0F))
         .endGroup();
      this.pendingSequence = sequence;
      this.pendingSequence.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
