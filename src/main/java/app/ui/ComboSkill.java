/*
 * Queues a combo animation. It merges a parallel group of tint, position, move, center and
 * controller actions for effect 454 with a second controller action, appends a fade, then
 * concatenates a closing tint. The finished chain is attached to the scene timeline and set as the
 * scene's pending chain.
 */
package app.ui;

public final class ComboSkill extends SkillEffect {

   public ComboSkill(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      Chain sequence = ChainCombiner.combineChains(Chain.create()
         .beginParallel()
         .add(this.applyTint(4, 32767, 0.0F, 0.75F, 0.075F))
         .add(this.buildPositionAction(0, 0.4F))
         .add(this.buildMoveAction((byte)2, (short)1483, 1, 14, 0.0F, 0.9375F, this.caster))
         .add(this.buildCenterEffect(1, 0, 0.0F, 480.0F))
         .add(this.buildMoveAction((byte)2, (short)1509, 2, 14, 750.0F, 0.78125F, this.caster))
         .addEffect(this.spawnAutoEffect(454))
         .add(this.buildControllerAction(-1, 454, 0, 9, 8, 0.5F)), this.buildControllerAction(-1, 454, 1, 9, 8, 0.5F))
         .add(this.buildFadeAction(0.4F, 0.0F));
      // Passes 0.75 then 0.0 where the opening tint passes 0.0 then 0.75, so the appended tint
      // runs the same values in reverse.
      Chain tint = this.applyTint(4, 32767, 0.75F, 0.0F, 0.075F);
      sequence = Pipeline2.concat(sequence, tint);
      this.pendingSequence = sequence;
      this.pendingSequence.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
