/*
 * Builds a timed effect sequence for the caster and hands it to the scene. returnSelf1 nests chain
 * builders from the inside out and stores the finished chain in pendingSequence. It then attaches
 * that chain to the scene timeline, registers it as the scene's pending chain and returns the same
 * effect object.
 */
package app.ui;

public final class HudLayoutBuilder extends SkillEffect {
   public HudLayoutBuilder(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // The innermost chain starts from a factory scaled by 0.6 and runs move actions whose fifth
      // argument rises from 0 to 2000. Auto effects 234, 235 and 236 are joined in with orWith.
      // Each of the four surrounding join calls adds the same controller action for effect 234,
      // paired with 0.2, 0.4, 0.6 and 1.2 in turn. The looped sections then add controller actions
      // for effects 235 and 236, and the whole chain ends with a 0.4 fade.
      this.pendingSequence = Chains.group(
         Sequence.join(
            Sequence.join(
               Sequence.join(
                  Sequence.join(
                     ChainFactory.wrap(
                        CdFactory.createScaled(0.6F)
                           .then(this.buildMoveAction((byte)2, (short)1513, 1, 14, 0.0F, 0.9375F, this.caster))
                           .then(this.buildCenterEffect(1, 0, 0.0F, 160.0F))
                           .then(this.buildMoveAction((byte)2, (short)1513, 2, 14, 233.33333F, 0.9375F, this.caster))
                           .then(this.buildMoveAction((byte)2, (short)1513, 1, 14, 466.66666F, 0.9375F, this.caster))
                           .then(this.buildMoveAction((byte)2, (short)1513, 2, 14, 700.0F, 0.9375F, this.caster))
                           .then(this.buildMoveAction((byte)2, (short)1513, 2, 16, 1666.6666F, 0.9375F, this.caster))
                           .then(this.buildMoveAction((byte)2, (short)1513, 1, 16, 1833.3334F, 0.703125F, this.caster))
                           .then(this.buildMoveAction((byte)2, (short)1513, 2, 16, 2000.0F, 0.3125F, this.caster))
                           .orWith(this.spawnAutoEffect(234))
                           .orWith(this.spawnAutoEffect(235))
                           .orWith(this.spawnAutoEffect(236)),
                        this.buildControllerAction(-1, 234, 2, 2, 9, 0.0F),
                        0.2F
                     ),
                     this.buildControllerAction(-1, 234, 2, 2, 9, 0.0F),
                     0.4F
                  ),
                  this.buildControllerAction(-1, 234, 2, 2, 9, 0.0F),
                  0.6F
               ),
               this.buildControllerAction(-1, 234, 2, 2, 9, 0.0F),
               1.2F
            )
            .then(this.buildPositionAction(1, 0.4F))
            .end()
            .end()
            .loop()
            .withDuration(1.4F)
            .beginParallel()
            .then(this.buildControllerAction(-1, 235, 1, 11, 8, 0.5F))
            .then(this.buildControllerAction(-1, 236, 1, 11, 8, 0.5F))
            .then(this.buildControllerAction(-1, 235, 0, 11, 8, 0.125F))
            .then(this.buildControllerAction(-1, 235, 2, 11, 8, 0.125F))
            .end()
            .end()
            .loop()
            .withDuration(1.5F)
            .beginParallel()
            .end()
            .end()
            .loop()
            .withDuration(1.5F)
            .beginParallel()
            .orWith(this.spawnAutoEffect(234))
            .then(this.buildControllerAction(-1, 234, 0, 11, 8, 0.125F)),
            this.buildControllerAction(-1, 234, 1, 11, 8, 0.125F),
            1.6F
         )
         .then(this.buildControllerAction(-1, 236, 0, 11, 8, 0.125F)),
         this.buildControllerAction(-1, 236, 2, 11, 8, 0.125F)
      )
         .then(this.buildFadeAction(0.4F, 0.0F))
         .end()
         .beginParallel()
         .end();
      // Both the attach call and the registration read pendingSequence, which is why it is
      // assigned in full first.
      this.pendingSequence.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      // Returning this lets the caller keep using the same effect object after the sequence is
      // built.
      return this;
   }
}
