/*
 * Builds a nested chain for this skill, attaches it to the scene timeline and queues it with the
 * scene. The innermost chain hides element 18, raises tint 4, positions, waits 0.32, runs the move
 * and center steps, and spawns auto effect 594. Three Sequence.blend calls then join the index 5
 * controller at 0.42, the index 0 controller at 0.52 and a scale animation at 1.12. Chains.append
 * adds the index 1 controller. After the fade, unhide and refresh reset, Pipeline2.combine joins
 * the falling tint at the outermost level.
 */
package app.ui;

/**
 * One caster per instance, passed to all four move steps.
 */
public final class SkillEffectType419 extends SkillEffect {
   public SkillEffectType419(Unit unit) {
      // Controller indexes 5, 4 and 0 each occur twice on effect 594: once through a blend or add,
      // and once added directly afterwards. Editing one index means finding both places.
      super(unit);
   }

   /**
    * Builds a layered effect; each blend or insert joins a side track at the given time offset
    * (0.42, 0.52, 1.12) and runs it next to the main chain.
    */
   @Override
   public final SkillEffect returnSelf1() {
      // Hidden flag 18 is set at the start and cleared near the end, so the element is only hidden
      // while the effect plays.
      this.pendingSequence = Pipeline2.combine(
            Chains.append(
                  Sequence.blend(
                        Sequence.blend(
                              Sequence.blend(
                                    Chain.create()
                                       .then()
                                       .addInstant(this.makeHiddenAction(18, true))
                                       .add(this.applyTint(4, 32767, 0.0F, 0.8125F, 0.025F))
                                       .add(this.buildPositionAction(1, 0.4F))
                                       .parallel()
                                       .delay(0.32F)
                                       .then()
                                       .add(this.buildMoveAction((byte)2, (short)1417, 1, 16, 0.0F, 0.8984375F, this.caster))
                                       .add(this.buildMoveAction((byte)2, (short)1416, 2, 16, 0.0F, 0.9375F, this.caster))
                                       .add(this.buildMoveAction((byte)2, (short)1376, 2, 16, 2833.3333F, 0.0F, this.caster))
                                       .add(this.buildMoveAction((byte)2, (short)1536, 1, 16, 1500.0F, 0.9921875F, this.caster))
                                       .add(this.buildCenterEffect(1, 1, 2080.0F, 768.0F))
                                       .add(this.buildCenterEffect(2, 1, 1760.0F, 480.0F))
                                       .addInstant(this.spawnAutoEffect(594)),
                                    this.buildControllerAction(-1, 594, 5, 11, 8, 0.0F),
                                    0.42F
                                 )
                                 .add(this.buildControllerAction(-1, 594, 5, 11, 8, 0.0F))
                                 .add(this.buildControllerAction(-1, 594, 3, 11, 8, 0.5F))
                                 .add(this.buildControllerAction(-1, 594, 4, 11, 8, 0.25F)),
                              this.buildControllerAction(-1, 594, 0, 11, 8, 0.25F),
                              0.52F
                           )
                           .add(this.buildControllerAction(-1, 594, 4, 11, 8, 0.25F))
                           .add(this.buildControllerAction(-1, 594, 0, 11, 8, 0.25F))
                           .add(this.buildPositionAction(1, 0.8F))
                           .end()
                           .end()
                           .parallel()
                           .delay(0.72F)
                           .then()
                           .add(this.buildRefreshAction(16, 1)),
                        this.buildScaleAnimation(16, 2, 6, 0.016F, 0.032F, 0.30004883F, -0.30004883F),
                        1.12F
                     )
                     .add(this.buildControllerAction(-1, 594, 2, 11, 8, 0.5F)),
                  this.buildControllerAction(-1, 594, 1, 11, 8, 0.5F)
               )
               .add(this.buildFadeAction(0.4F, 0.0F))
               .addInstant(this.makeHiddenAction(18, false))
               .add(this.buildRefreshAction(16, 0)),
            this.applyTint(4, 32767, 0.8125F, 0.0F, 0.025F)
         );
      // Attach before scheduling so the scheduled sequence runs on the scene timeline.
      this.pendingSequence.attachTo(this.scene.timeline);
      // The object queued is the one stored in pendingSequence and attached just above. The
      // position step moves from 0.4 to 0.8 before the refresh on 16 is set, and the refresh
      // returns to 0 only after the fade.
      this.scene.setPendingChain(this.pendingSequence);
      // Returns the effect itself; callers reach the chain through pendingSequence.
      return this;
   }
}
