/*
 * Builds this move's animation by nesting insertAt and append calls around a 0.6-scaled base
 * chain, then attaches it to scene.timeline and passes it to the scene as its pending chain. Flags
 * 0 and 1 are cleared and flag 2 set in the middle, and all three are reversed near the end, so
 * both sets of flag calls must change together. Tint 2 rises to 0.8125, tint 3 falls from 0.8125
 * to 0, and later tint 3 rises to 1 while tint 2 falls from 1 to 0.
 */
package app.ui;

public final class SkillEffectType264 extends SkillEffect {
   public SkillEffectType264(Unit unit) {
      super(unit);
   }

   /**
    * Starts from a 0.6-scaled base chain with move 1421 inserted at 0.16, then a tint rising to
    * 0.8125 inserted at 0.2.
    */
   @Override
   public final SkillEffect returnSelf1() {
      // Chains.append joins the inner chain, ending in refresh 16 set to 1, with the scale
      // animation. The outermost insertAt places the tint 3 rise at 0.32 into that result, and the
      // calls after it act on the outer result rather than on any inner chain.
      this.pendingSequence = ChainFactory.insertAt(
            Chains.append(
               ChainFactory.insertAt(
                     ChainFactory.insertAt(
                           CdFactory.createScaled(0.6F), this.buildMoveAction((byte)2, (short)1421, 1, 14, 0.0F, 0.9375F, this.caster), 0.16F
                        )
                        .add(this.buildPositionAction(1, 0.3F))
                        .addInstant(this.makeWhiteTintAction(24))
                        .end()
                        .end()
                        .end()
                        .then(),
                     this.applyTint(2, 0, 0.0F, 0.8125F, 0.05F),
                     0.2F
                  )
                  .add(this.applyTint(3, 0, 0.8125F, 0.0F, 0.05F))
                  .addInstant(this.makeFlagAction(0, false))
                  .addInstant(this.makeFlagAction(1, false))
                  .addInstant(this.makeFlagAction(2, true))
                  .add(this.buildMoveAction((byte)2, (short)1407, 1, 16, 0.0F, 0.9375F, this.caster))
                  .add(this.buildMoveAction((byte)2, (short)1376, 1, 16, 333.33334F, 0.0F, this.caster))
                  .add(this.buildCenterEffect(1, 0, 0.0F, 320.0F))
                  .add(this.buildMoveAction((byte)2, (short)1420, 1, 16, 333.33334F, 0.9375F, this.caster))
                  .add(this.buildMoveAction((byte)2, (short)1475, 2, 16, 333.33334F, 0.9375F, this.caster))
                  .addInstant(this.spawnAutoEffect(430))
                  .add(this.buildControllerAction(-1, 430, 2, 11, 8, 0.5F))
                  .add(this.buildControllerAction(-1, 430, 3, 11, 8, 0.5F))
                  .add(this.buildControllerAction(-1, 430, 4, 11, 8, 0.5F))
                  .add(this.buildControllerAction(-1, 430, 0, 11, 8, 0.5F))
                  .add(this.buildControllerAction(-1, 430, 1, 11, 8, 0.5F))
                  .add(this.buildRefreshAction(16, 1)),
               this.buildScaleAnimation(16, 2, 8, 0.016F, 0.032F, -0.19995117F, 0.19995117F)
            ),
            this.applyTint(3, 0, 0.0F, 1.0F, 0.05F),
            0.32F
         )
         .add(this.applyTint(2, 0, 1.0F, 0.0F, 0.025F))
         .addInstant(this.makeFlagAction(0, true))
         .addInstant(this.makeFlagAction(1, true))
         .addInstant(this.makeFlagAction(2, false))
         .add(this.buildFadeAction(0.3F, 0.0F))
         .add(this.buildRefreshAction(16, 0))
         .end()
         .end()
         .end()
         .then()
         .end();
      // Attaching comes before setPendingChain, in the same order the other moves that register on
      // scene.timeline use.
      this.pendingSequence.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
