/*
 * Builds one long effect sequence for the caster and hands it to the scene's pending chain.
 * returnSelf1, the only method, starts the sequence on scene.timeline before registering it, so
 * scene must already be set when it runs.
 */
package app.ui;

public final class TimerScreenBuilder extends SkillEffect {
   public TimerScreenBuilder(Unit caster) {
      super(caster);
   }

   /**
    * The innermost chain runs five move actions on the caster and a centre effect. Next come nine
    * more move actions whose fifth argument climbs by about 83.33 from 1250 to 1916.67, and a
    * second centre effect. Then, alongside spawned effect 707, nine controller actions run on it,
    * with third argument 1 to 8 and then 10. ChainFactory.wrap joins that chain with a controller
    * action whose third argument is 0, passing 1.2. Seven nested Sequence.blend calls each join
    * the result with a controller action whose third argument is 9, passing a value 0.06 higher
    * each time, from 1.26 up to 1.62. A refresh (16, 1) follows the wrap and a scale animation
    * follows the first blend. Chains.make adds one last such controller action, and a refresh (16,
    * 0) closes the sequence.
    */
   @Override
   public final SkillEffect returnSelf1() {
      (this.pendingSequence = Chains.make(
         Sequence.blend(
            Sequence.blend(
               Sequence.blend(
                  Sequence.blend(
                     Sequence.blend(
                        Sequence.blend(
                           Sequence.blend(
                              ChainFactory.wrap(
                                 Chain.create()
                                    .begin()
                                    .then(this.buildMoveAction((byte) 2, (short) 1448, 1, 16, 83.333336F, 0.546875F, this.caster))
                                    .then(this.buildMoveAction((byte) 2, (short) 1448, 1, 16, 416.66666F, 0.625F, this.caster))
                                    .then(this.buildMoveAction((byte) 2, (short) 1537, 1, 16, 900.0F, 0.9921875F, this.caster))
                                    .then(this.buildMoveAction((byte) 2, (short) 1678, 2, 16, 1266.6666F, 0.390625F, this.caster))
                                    .then(this.buildMoveAction((byte) 2, (short) 1376, 2, 16, 2250.0F, 0.0F, this.caster))
                                    .then(this.buildCenterEffect(2, 1, 2080.0F, 320.0F))
                                    .then(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 1250.0F, 0.9921875F, this.caster))
                                    .then(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 1333.3334F, 0.9921875F, this.caster))
                                    .then(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 1416.6666F, 0.9921875F, this.caster))
                                    .then(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 1500.0F, 0.9921875F, this.caster))
                                    .then(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 1583.3334F, 0.9921875F, this.caster))
                                    .then(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 1666.6666F, 0.9921875F, this.caster))
                                    .then(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 1750.0F, 0.9921875F, this.caster))
                                    .then(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 1833.3334F, 0.9921875F, this.caster))
                                    .then(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 1916.6666F, 0.9921875F, this.caster))
                                    .then(this.buildCenterEffect(1, 1, 2080.0F, 320.0F))
                                    .and(this.spawnAutoEffect(707))
                                    .then(this.buildControllerAction(-1, 707, 1, 11, 8, 0.3250122F))
                                    .then(this.buildControllerAction(-1, 707, 2, 11, 8, 0.3250122F))
                                    .then(this.buildControllerAction(-1, 707, 3, 11, 8, 0.3250122F))
                                    .then(this.buildControllerAction(-1, 707, 4, 11, 8, 0.3250122F))
                                    .then(this.buildControllerAction(-1, 707, 5, 11, 8, 0.3250122F))
                                    .then(this.buildControllerAction(-1, 707, 6, 11, 8, 0.3250122F))
                                    .then(this.buildControllerAction(-1, 707, 7, 11, 8, 0.3250122F))
                                    .then(this.buildControllerAction(-1, 707, 8, 11, 8, 0.3250122F))
                                    .then(this.buildControllerAction(-1, 707, 10, 11, 8, 0.4500122F)),
                                 this.buildControllerAction(-1, 707, 0, 11, 8, 0.4500122F),
                                 1.2F
                              )
                              .then(this.buildRefreshAction(16, 1)),
                              this.buildControllerAction(-1, 707, 9, 11, 8, 0.4249878F),
                              1.26F
                           )
                           .then(this.buildScaleAnimation(16, 2, 12, 0.0F, 0.032F, 0.100097656F, -0.100097656F)),
                           this.buildControllerAction(-1, 707, 9, 11, 8, 0.4249878F),
                           1.32F
                        ),
                        this.buildControllerAction(-1, 707, 9, 11, 8, 0.4249878F),
                        1.38F
                     ),
                     this.buildControllerAction(-1, 707, 9, 11, 8, 0.4249878F),
                     1.44F
                  ),
                  this.buildControllerAction(-1, 707, 9, 11, 8, 0.4249878F),
                  1.5F
               ),
               this.buildControllerAction(-1, 707, 9, 11, 8, 0.4249878F),
               1.56F
            ),
            this.buildControllerAction(-1, 707, 9, 11, 8, 0.4249878F),
            1.62F
         ),
         this.buildControllerAction(-1, 707, 9, 11, 8, 0.4249878F)
      )
         .then(this.buildRefreshAction(16, 0))
         .end()
         .begin()
         .end())
         .start(this.scene.timeline);
      // The sequence is started on the timeline first and only then registered as the scene's
      // pending chain; both steps use the same pendingSequence field.
      this.scene.setPendingChain(this.pendingSequence);
      // Returning this lets the caller keep calling methods on the same effect.
      return this;
   }
}
