/*
 * Builds the pulse skill effect for the caster around effect 410 and schedules it on the scene's
 * timeline. Position, move and controller steps are joined in a fixed order, blended and merged,
 * then the chain ends with a fade.
 */
package app.ui;

public final class PulseEffectBuilder2 extends SkillEffect {

   public PulseEffectBuilder2(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // A position block is ended first. The next block runs two moves, spawns effect 410 and runs
      // controller index 2.
      Chain main = Chain.create().begin().then(this.buildPositionAction(0, 0.4F)).end().begin()
         .then(this.buildMoveAction((byte)2, (short)1358, 1, 14, 0.0F, 0.859375F, this.caster))
         .then(this.buildMoveAction((byte)2, (short)1471, 2, 14, 750.0F, 0.859375F, this.caster))
         .with(this.spawnAutoEffect(410))
         .then(this.buildControllerAction(-1, 410, 2, 9, 8, 0.3499756F));
      Chain blend = this.buildControllerAction(-1, 410, 0, 9, 8, 0.5F);
      // Controller index 0 is blended onto the main chain with weight 0.2.
      Chain blended = Sequence.blend(main, blend, 0.2F);
      Chain gap = this.buildControllerAction(-1, 410, 1, 9, 8, 0.5F);
      // Chains.make joins index 1 after the blended chain with factor 1.0.
      Chain made = Chains.make(blended, gap, 1.0F);
      Chain tail = this.buildControllerAction(-1, 410, 3, 9, 8, 0.5F);
      // Index 3 is merged in and a 0.4 fade is appended last.
      Chain merged = ChainMerger.merge(made, tail).then(this.buildFadeAction(0.4F, 0.0F));
      // The trailing begin().end() appends an empty block after the main sequence.
      this.pendingSequence = merged.end().begin().end();
      this.pendingSequence.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
