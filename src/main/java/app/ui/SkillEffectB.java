/*
 * A skill animation for one caster: returnSelf1 builds a Chain of grouped actions, binds it to the
 * scene timeline, sets it as the scene's pending chain and returns this.
 */
package app.ui;

public final class SkillEffectB extends SkillEffect {

   public SkillEffectB(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // The opening stage runs a refresh with (14, 1), two moves with id 1555 and a decal fade
      // with arguments 0 then 0.75, merged with a scale animation.
      Chain seq = ChainCombiner.combineChains(
         Chain.create()
            .beginGroup()
            .add(this.buildRefreshAction(14, 1))
            .add(this.buildMoveAction((byte)2, (short)1555, 1, 14, 0.000F, 0.781250F, this.caster))
            .add(this.buildMoveAction((byte)2, (short)1555, 1, 14, 433.333344F, 0.9921875F, this.caster))
            .add(
               this.buildDecalFade(
                  14, 0.250F, 0.000F, 0.750F, BinaryDecoding.rgb555ToColor(32767)
               )
            ),
         this.buildScaleAnimation(14, 2, 2, 0.000f, 0.192000f, -0.300048828125f, 0.300048828125f)
      );
      // Runs the decal fade again with the 0.75 and 0 arguments swapped, attaches auto effect 151,
      // then moves with id 1554.
      seq = seq
         .add(
            this.buildDecalFade(
               14, 0.250F, 0.750F, 0.000F, BinaryDecoding.rgb555ToColor(32767)
            )
         )
         .attach(this.spawnAutoEffect(151))
         .add(this.buildMoveAction((byte)2, (short)1554, 1, 14, 0.000F, 0.9921875F, this.caster));
      // Merges in a controller action for effect 151.
      seq = ChainCombiner.combineChains(
         seq,
         this.buildControllerAction(-1, 151, 0, 9, 8, 0.400F)
      );
      // Closes the first group with a refresh of (14, 0), matching the opening (14, 1); later
      // groups spawn effect 155 and run a 1559 move and its controller, then split off a branch
      // that waits 0.6 before the final controller call.
      seq = seq
         .add(this.buildRefreshAction(14, 0))
         .endGroup()
         .beginGroup()
         .attach(this.spawnAutoEffect(155))
         .endGroup()
         .beginGroup()
         .add(this.buildMoveAction((byte)2, (short)1559, 1, 14, 0.000F, 0.9921875F, this.caster))
         .add(this.buildControllerAction(-1, 155, 1, 9, 8, 0.400F))
         .split()
         .delay(0.600F)
         .beginGroup()
         .add(this.buildControllerAction(-1, 155, 0, 9, 8, 0.400F))
         .endGroup()
         .endGroup();
      this.pendingSequence = seq;
      seq.bind(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }

   @Override
   public final boolean canPlay(boolean combineFlag) {
      // Returns false for either flag value.
      return false;
   }
}
