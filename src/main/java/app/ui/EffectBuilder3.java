/*
 * Builds the caster's skill chain. The first group sets position, runs refresh action 14 with 1
 * and two caster moves, then spawns effect 599 and drives six of its controllers plus a sequence
 * holding a delayed move animation. A second group runs refresh action 14 with 0 and a fade, and
 * an empty group closes the chain. The chain is attached to the scene timeline and set as the
 * pending chain before the builder returns itself.
 */
package app.ui;

public final class EffectBuilder3 extends SkillEffect {
   public EffectBuilder3(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // The six controller actions share every argument except the index, which runs from 0 to 5.
      this.pendingSequence = Chain.create().begin().add(this.buildPositionAction(1, 0.4F)).add(this.buildRefreshAction(14, 1))
         .add(this.buildMoveAction((byte)2, (short)1720, 1, 16, 333.33334F, 0.9921875F, this.caster))
         .add(this.buildMoveAction((byte)2, (short)1426, 2, 16, 416.66666F, 0.9921875F, this.caster))
         .then(this.spawnAutoEffect(599))
         .add(this.buildControllerAction(-1, 599, 0, 11, 8, 0.5F))
         .add(this.buildControllerAction(-1, 599, 1, 11, 8, 0.5F))
         .add(this.buildControllerAction(-1, 599, 2, 11, 8, 0.5F))
         .add(this.buildControllerAction(-1, 599, 3, 11, 8, 0.5F))
         .add(this.buildControllerAction(-1, 599, 4, 11, 8, 0.5F))
         .add(this.buildControllerAction(-1, 599, 5, 11, 8, 0.5F))
         .beginSequence()
         .delay(0.2F)
         .begin()
         .add(this.buildMoveAnimation(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F))
         .end()
         .end()
         .end()
         .begin()
         .add(this.buildRefreshAction(14, 0))
         .add(this.buildFadeAction(0.4F, 0.0F))
         .end()
         .begin()
         .end();
      this.pendingSequence.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
