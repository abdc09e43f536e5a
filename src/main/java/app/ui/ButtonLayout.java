/*
 * Builds and launches one chained effect sequence for the caster each time returnSelf1 runs. The
 * chain begins with a scaled delay, moves the caster three times, adds a centre effect, refreshes
 * objects 14 and 16, animates and fades them, and branches to an auto effect. A controller action
 * and a 0.4 weight join it to a tail of holds, reversals, rescales and resets that ends by
 * refreshing both objects back. The result is started on the main layer, submitted to Pipeline3,
 * and kept in pendingSequence.
 */
package app.ui;

public final class ButtonLayout extends SkillEffect {
   public ButtonLayout(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // Each call replaces the stored pendingSequence. The refresh steps with argument 1 on
      // objects 14 and 16 near the start are paired with refresh steps with argument 0 on the same
      // objects near the end.
      this.pendingSequence = ChainFactory.create(
            (CdFactory.createScaled(0.6F).then(this.buildMoveAction((byte)2, (short)1358, 1, 14, 166.66667F, 0.8984375F, this.caster)))
               .then(this.buildMoveAction((byte)2, (short)1714, 2, 16, 750.0F, 0.8984375F, this.caster))
               .then(this.buildMoveAction((byte)2, (short)1376, 2, 16, 1500.0F, 0.0F, this.caster))
               .then(this.buildCenterEffect(2, 1, 1120.0F, 320.0F))
               .then(this.buildRefreshAction(14, 1))
               .then(this.buildRefreshAction(16, 1))
               .then(this.buildMoveAnimation(14, 3, 1, 0.016F, 0.064F, 0.60009766F, 0.0F))
               .then(this.buildDecalFade(14, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(0)))
               .or(this.spawnAutoEffect(491)),
            this.buildControllerAction(-1, 491, 0, 9, 8, 0.4F),
            0.4F
         )
         .then(this.buildDecalFade(14, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(0)))
         .hold()
         .hold()
         .reverse()
         .scale(0.6F)
         .reset()
         .scale(0.6F)
         .then(this.buildMoveAnimation(16, 2, 2, 0.016F, 0.08F, 1.0F, 0.0F))
         .hold()
         .hold()
         .hold()
         .reset()
         .scale(0.6F)
         .then(this.buildRefreshAction(16, 0))
         .then(this.buildRefreshAction(14, 0))
         .hold()
         .reset()
         .hold();
      // The sequence is started on the main layer before it is submitted.
      this.pendingSequence.start(Pipeline3.mainLayer);
      Pipeline3.submit(this.pendingSequence);
      // Returning this lets the caller keep chaining on the same effect.
      return this;
   }
}
