/*
 * Builds the two timelines of one skill effect for a caster and hands them to the scene. Both
 * returnSelf methods follow the same steps: build a chain, attach it to the scene's timeline,
 * store it in pendingSequence, pass that same chain to the scene as its pending chain, and return
 * this. Each chain nests ten loop wrappers around a core chain, and loop is the only helper. The
 * wrappers alternate decal alpha steps 3 and 4 on target 14, with delays rising by 0.04. Each
 * chain starts by fading a tint on layer 4 from 0 to 0.75 over 0.1 and ends by fading it back.
 */
package app.ui;

public final class BackgroundEffect extends SkillEffect {
   public BackgroundEffect(Unit caster) {
      super(caster);
   }

   /**
    * The core runs three move actions after a 0.6 parallel delay and the tint fade-in, then decal
    * alpha 3, and then repeats. After the ten wrappers come alpha 4, three pauses, alpha 3 and a
    * 0.6 delay. ChainMerger then joins that whole chain with the tint fade-out, so the fade-out is
    * merged in rather than appended.
    */
   @Override
   public final SkillEffect returnSelf2() {
      (this.pendingSequence = ChainMerger.merge(
         loop(this, 14, 3,
         loop(this, 14, 4,
         loop(this, 14, 3,
         loop(this, 14, 4,
         loop(this, 14, 3,
         loop(this, 14, 4,
         loop(this, 14, 3,
         loop(this, 14, 4,
         loop(this, 14, 3,
         loop(this, 14, 4,
            ChainCombiner.combineChains(Chain.create().beginParallel().delay(0.6F), applyTint(4, 16912, 0.0F, 0.75F, 0.1F))
               .then(this.buildMoveAction((byte)2, (short)1630, 1, 14, 0.0F, 0.9921875F, this.caster))
               .then(this.buildMoveAction((byte)2, (short)1630, 1, 14, 250.0F, 0.46875F, this.caster))
               .then(this.buildMoveAction((byte)2, (short)1630, 1, 14, 500.0F, 0.15625F, this.caster))
               .then(this.buildDecalAlpha(14, 3))
               .repeat()
               .delay(0.04F)
               .beginParallel(),
         0.08F), 0.12F), 0.16F), 0.2F), 0.24F), 0.28F), 0.32F), 0.36F), 0.4F), 0.44F)
            .then(this.buildDecalAlpha(14, 4))
            .pause()
            .pause()
            .pause()
            .beginParallel()
            .then(this.buildDecalAlpha(14, 3))
            .delay(0.6F),
         applyTint(4, 16912, 0.75F, 0.0F, 0.1F))).attach(this.scene.timeline);
      // Store the chain before registering it, so pendingSequence and the scene's pending chain
      // are the same attached object.
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }

   /**
    * Unlike returnSelf2, the core here blends the move and center-effect chain with a scale
    * animation on target 16 at a 0.04 delay. Refresh action 16 is turned on inside the core and
    * off again after the wrappers. The tint fade-out is appended with then, not merged.
    */
   @Override
   public final SkillEffect returnSelf1() {
      (this.pendingSequence =
         loop(this, 14, 3,
         loop(this, 14, 4,
         loop(this, 14, 3,
         loop(this, 14, 4,
         loop(this, 14, 3,
         loop(this, 14, 4,
         loop(this, 14, 3,
         loop(this, 14, 4,
         loop(this, 14, 3,
         loop(this, 14, 4,
            Sequence.blend(
               ChainCombiner.combineChains(Chain.create().beginParallel().then(this.buildPositionAction(0, 0.6F)), applyTint(4, 16912, 0.0F, 0.75F, 0.1F))
                  .then(this.buildMoveAction((byte)2, (short)1492, 2, 16, 0.0F, 0.9375F, this.caster))
                  .then(this.buildMoveAction((byte)2, (short)1376, 2, 16, 1000.0F, 0.0F, this.caster))
                  .then(this.buildCenterEffect(2, 1, 480.0F, 480.0F))
                  .then(this.buildMoveAction((byte)2, (short)1783, 1, 14, 500.0F, 0.9375F, this.caster))
                  .then(this.buildCenterEffect(1, 0, 480.0F, 640.0F))
                  .then(this.buildCenterEffect(1, 1, 800.0F, 320.0F))
                  .then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 1166.6666F, 0.0F, this.caster))
                  .or(spawnAutoEffect(643))
                  .then(this.buildControllerAction(-1, 643, 0, 11, 8, 0.4F))
                  .then(this.buildControllerAction(-1, 643, 1, 11, 8, 0.4F))
                  .then(this.buildControllerAction(-1, 643, 2, 11, 8, 0.4F))
                  .then(this.buildRefreshAction(16, 1)),
               this.buildScaleAnimation(16, 2, 9, 0.016F, 0.032F, 0.19995117F, -0.19995117F),
               0.04F),
         0.08F), 0.12F), 0.16F), 0.2F), 0.24F), 0.28F), 0.32F), 0.36F), 0.4F), 0.44F)
            .then(this.buildDecalAlpha(14, 4))
            .pause()
            .pause()
            .pause()
            .beginParallel()
            .then(this.buildRefreshAction(16, 0))
            .then(applyTint(4, 16912, 0.75F, 0.0F, 0.1F))
            .delay(0.6F)
            .pause()
            .beginParallel()
            .pause()).attach(this.scene.timeline);
      // Same registration as returnSelf2: the attached chain is both stored and set as pending.
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }

   /** Pushes the alpha step of target, then closes two groups and opens a sequence that waits delay before a parallel group. */
   private static Chain loop(final SkillEffect effect, final int target, final int alpha, final Chain chain, final float delay) {
      // The wrappers nest from the outside in. The innermost wrapper (alpha 4) gets delay 0.08,
      // the next (alpha 3) gets 0.12, and so on up to the outermost (alpha 3) at 0.44. So alpha 4
      // is blended at 0.08, 0.16, 0.24, 0.32 and 0.4, and alpha 3 at 0.12, 0.2, 0.28, 0.36 and
      // 0.44.
      return Sequence.blend(chain, effect.buildDecalAlpha(target, alpha), delay);
   }
}
