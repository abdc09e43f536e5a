/*
 * Builds the timed sequence for effect 681 and hands it to the scene. Two nested Sequence.blend
 * calls, at 0.8 and 1.2, add a scale animation and a copy of controller 0. The chain they wrap
 * starts with a position step and, after a 0.6 delay, a caster move and two center effects. Later
 * stages open after delays of 1.6 and 0.4, with a second move and scale and then the fade.
 */
package app.ui;

public final class SkillEffectType516 extends SkillEffect {
   public SkillEffectType516(Unit unit) {
      super(unit);
   }

   /**
    * The chain is kept in a local and assigned to pendingSequence before being attached and
    * scheduled.
    */
   @Override
   public final SkillEffect returnSelf1() {
      // The spawn of 681 is added to the inner blend result before the outer blend brings in the
      // controller copy of 681, so the spawn comes ahead of the action that uses its id.
      Chain sequence = Sequence.blend(
            Sequence.blend(
                  Chain.create()
                     .then()
                     .add(this.buildPositionAction(0, 0.4F))
                     .beginSequence()
                     .delay(0.6F)
                     .then()
                     .add(this.buildMoveAction((byte)2, (short)1665, 1, 14, 0.0F, 0.9921875F, this.caster))
                     .add(this.buildCenterEffect(1, 1, 640.0F, 480.0F))
                     .add(this.buildCenterEffect(1, 0, 320.0F, 640.0F)),
                  this.buildScaleAnimation(14, 2, 1, 0.0F, 0.096F, 0.19995117F, -0.19995117F),
                  0.8F
               )
               .addInstant(this.spawnAutoEffect(681)),
            this.buildControllerCopy(681, 0, 9, 11, 0.5F, 552.0F),
            1.2F
         )
         .add(this.buildPositionAction(1, 0.4F))
         .end()
         .end()
         .beginSequence()
         .delay(1.6F)
         .then()
         .add(this.buildMoveAction((byte)2, (short)1468, 2, 16, 0.0F, 0.9921875F, this.caster))
         .add(this.buildScaleAnimation(16, 2, 1, 0.0F, 0.096F, 0.19995117F, -0.19995117F))
         .end()
         .end()
         .end()
         .then()
         .beginSequence()
         .delay(0.4F)
         .then()
         .add(this.buildFadeAction(0.4F, 0.0F))
         .end()
         .end()
         .end()
         .then()
         .end();
      this.pendingSequence = sequence;
      sequence.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
