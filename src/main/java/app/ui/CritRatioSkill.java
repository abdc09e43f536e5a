/*
 * Queues the animation for a crit-ratio skill. The main chain spawns effect 435 and runs position,
 * move and center actions on targets 3, 1 and 2 in parallel. ChainFactory.overlay then merges this
 * chain with a decal fade, using 0.4 as the third argument. After that come a controller action
 * for 435, a move animation, the named "crit_ratio_increase" effect, a sequence with a 0.8 delay
 * before a second decal fade, and a final fade. The result is attached to the scene timeline and
 * set as the pending chain.
 */
package app.ui;

public final class CritRatioSkill extends SkillEffect {

   public CritRatioSkill(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // Targets 3 and 1 get the same pattern: one move action at 0.0, a 1376 move at 916.6667,
      // then center effects at 0 and 640. Target 2 gets move 1712 twice, at 333.33334 and
      // 666.6667.
      Chain sequence = ChainFactory.overlay(Chain.create()
         .addEffect(this.spawnAutoEffect(435))
         .beginParallel()
         .add(this.buildPositionAction(0, 0.6F))
         .add(this.buildMoveAction((byte)2, (short)1463, 3, 14, 0.0F, 0.9375F, this.caster))
         .add(this.buildMoveAction((byte)2, (short)1376, 3, 14, 916.6667F, 0.0F, this.caster))
         .add(this.buildCenterEffect(3, 0, 0.0F, 880.0F))
         .add(this.buildCenterEffect(3, 1, 640.0F, 160.0F))
         .add(this.buildMoveAction((byte)2, (short)1464, 1, 14, 0.0F, 0.625F, this.caster))
         .add(this.buildMoveAction((byte)2, (short)1376, 1, 14, 916.6667F, 0.0F, this.caster))
         .add(this.buildCenterEffect(1, 0, 0.0F, 880.0F))
         .add(this.buildCenterEffect(1, 1, 640.0F, 160.0F))
         .add(this.buildMoveAction((byte)2, (short)1712, 2, 14, 333.33334F, 0.8984375F, this.caster))
         .add(this.buildMoveAction((byte)2, (short)1712, 2, 14, 666.6667F, 0.8984375F, this.caster)),
            this.buildDecalFade(14, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(31)), 0.4F)
         .add(this.buildControllerAction(-1, 435, 0, 0, 9, 0.5F))
         .add(this.buildMoveAnimation(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F))
         .addEffect(this.makeCustomEffectNamed("crit_ratio_increase"))
         .endGroup()
         .endGroup()
         .beginSequence()
         .delay(0.8F)
         .add(this.buildDecalFade(16, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(31)))
         .endGroup()
         .endGroup()
         .add(this.buildFadeAction(0.6F, 0.0F));
      this.pendingSequence = sequence;
      this.pendingSequence.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
