/*
 * Builds this skill's chain, attaches it to the scene timeline and queues it with the scene. A
 * group positions, raises tint 4, fades a decal on 14 in, runs move and center steps, sets refresh
 * 14 and spawns auto effect 3435. ChainFactory.insert adds controller 3 at 1.4, then the decal on
 * 14 fades out. Sequence.blend adds a move at 1.8, a decal on 16 fades in and Chains.parallel
 * joins a move animation. The end fades the decal on 16 out, resets both refresh values, fades and
 * joins the falling tint.
 */
package app.ui;

/**
 * One caster per instance, given to every move step.
 */
public final class SkillEffectType435 extends SkillEffect {

   public SkillEffectType435(final Unit skillUser) {
      super(skillUser);
   }

   /**
    * All four decal fades pass the same packed color value. Each fade from 0 to 0.75 has a fade
    * from 0.75 to 0 on the same index, 14 or 16, so a color change must be made in all four.
    */
   @Override
   public final SkillEffect returnSelf1() {
      // Refresh 14 and 16 are set to 1 at different points, and both reset to 0 only after the
      // last decal fade.
      this.pendingSequence = Pipeline2.combine(
         Chains.parallel(
            Sequence.blend(
               ChainFactory.insert(
                  Chain.obtain()
                     .beginGroup()
                     .then(this.buildPositionAction(0, 0.4F))
                     .then(this.applyTint(4, 0, 0.0F, 0.75F, 0.05F))
                     .then(this.buildDecalFade(14, 1.75F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(13311)))
                     .then(this.buildMoveAction((byte)2, (short)1445, 1, 14, 166.66667F, 0.9375F, this.caster))
                     .then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 1000.0F, 0.0F, this.caster))
                     .then(this.buildCenterEffect(1, 0, 160.0F, 640.0F))
                     .then(this.buildMoveAction((byte)2, (short)1505, 1, 14, 1000.0F, 0.859375F, this.caster))
                     .then(this.buildMoveAction((byte)2, (short)1458, 2, 14, 333.33334F, 0.859375F, this.caster))
                     .then(this.buildMoveAction((byte)2, (short)1458, 2, 14, 666.6667F, 0.859375F, this.caster))
                     .then(this.buildRefreshAction(14, 1))
                     .thenRun(this.spawnAutoEffect(3435))
                     .then(this.buildControllerAction(-1, 3435, 0, 9, 8, 0.5F))
                     .then(this.buildControllerAction(-1, 3435, 2, 9, 8, 0.5F)),
                  this.buildControllerAction(-1, 3435, 3, 9, 8, 0.5F),
                  1.4F
               )
               .then(this.buildDecalFade(14, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(13311)))
               .then(this.buildPositionAction(3, 0.8F)),
               this.buildMoveAction((byte)2, (short)1458, 2, 16, 666.6667F, 0.9375F, this.caster),
               1.8F
            )
            .then(this.buildDecalFade(16, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(13311)))
            .then(this.buildControllerAction(-1, 3435, 1, 4, 8, 0.5F))
            .then(this.buildRefreshAction(16, 1)),
            this.buildMoveAnimation(16, 2, 6, 0.032F, 0.016F, 0.30004883F, 0.0F)
         )
         .then(this.buildDecalFade(16, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(13311)))
         .then(this.buildRefreshAction(14, 0))
         .then(this.buildRefreshAction(16, 0))
         .then(this.buildFadeAction(0.4F, 0.0F)),
         this.applyTint(4, 0, 0.75F, 0.0F, 0.05F)
      );
      // Attach before play, so the sequence is in the scene when it starts.
      this.pendingSequence.attach(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      // Returns the effect; the queued chain lives in pendingSequence.
      return this;
   }
}
