/*
 * Builds the caster's skill animation in three stages joined by ChainCombiner.combineChains, then
 * submits it. Stage one is a parallel block of position, move, center-effect and refresh actions,
 * with the hidden action set true, combined with a decal fade. Stage two adds a move animation and
 * two more moves, combined with a second center effect. Stage three combines a decal fade with
 * mirrored arguments, then sets hidden back to false, refreshes and fades. The result is kept in
 * pendingSequence on Pipeline3.MAIN_LAYER.
 */
package app.ui;

public final class SparkEffect2 extends SkillEffect {
   public SparkEffect2(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // makeHiddenAction(14, true) here pairs with makeHiddenAction(14, false) in the last stage.
      // Both decal fades use the same rgb555 colour.
      Chain fadeIn = ChainCombiner.combineChains(
         Chain.create()
            .beginParallel()
            .then(this.buildPositionAction(0, 0.4F))
            .then(this.buildMoveAction((byte)2, (short)1504, 1, 14, 166.66667F, 0.9375F, this.caster))
            .then(this.buildCenterEffect(1, 0, 0.0F, 640.0F))
            .then(this.buildRefreshAction(14, 1))
            .add(this.makeHiddenAction(14, true)),
         this.buildDecalFade(14, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(32767))
      );
      Chain moved = ChainCombiner.combineChains(
         fadeIn
            .then(this.buildMoveAnimation(14, 3, 3, 0.016F, 0.048F, 0.19995117F, 0.0F))
            .then(this.buildMoveAction((byte)2, (short)1530, 2, 14, 166.66667F, 0.625F, this.caster))
            .then(this.buildMoveAction((byte)2, (short)1376, 2, 14, 1166.6666F, 0.0F, this.caster)),
         this.buildCenterEffect(2, 1, 640.0F, 480.0F)
      );
      // The refresh(14, 0) and the fade to 0 follow the second decal fade. An empty parallel block
      // ends the chain, as in BurstEffect.
      this.pendingSequence = ChainCombiner.combineChains(
            moved,
            this.buildDecalFade(14, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(32767))
         )
         .add(this.makeHiddenAction(14, false))
         .then(this.buildRefreshAction(14, 0))
         .then(this.buildFadeAction(0.4F, 0.0F))
         .endBlock()
         .beginParallel()
         .endBlock();
      this.pendingSequence.setLayer(Pipeline3.MAIN_LAYER);
      Pipeline3.submit(this.pendingSequence);
      return this;
   }
}
