/*
 * Builds the caster's skill sequence on a base scaled to 0.6. It inserts a move, then adds a
 * position action, three more moves, auto effect 229 with four controller actions, a scale pulse,
 * a move animation and a fade. The sequence is attached to the scene timeline before
 * setPendingChain hands it to the scene.
 */
package app.ui;

public final class SkillEffectType68 extends SkillEffect {
   public SkillEffectType68(Unit unit) {
      super(unit);
   }

   /**
    * Move 1437 is inserted at 0.6 into a 0.6-scaled base; effect 229 is spawned before its four
    * controller actions.
    */
   @Override
   public final SkillEffect returnSelf1() {
      // The fourth controller action on effect 229 is blended in at 0.66 rather than appended.
      // Refresh 16 goes to 1 before the scale pulse and back to 0 after the fade, so keep that
      // pair matched.
      this.pendingSequence = Chains.append(
            Sequence.blend(
                  ChainFactory.insertAt(
                        CdFactory.createScaled(0.6F),
                        this.buildMoveAction((byte)2, (short)1437, 1, 14, 0.0F, 0.9375F, this.caster),
                        0.6F
                     )
                     .add(this.buildPositionAction(1, 0.4F))
                     .add(this.buildMoveAction((byte)2, (short)1421, 1, 16, 0.0F, 0.9375F, this.caster))
                     .add(this.buildMoveAction((byte)2, (short)1424, 1, 16, 250.0F, 0.859375F, this.caster))
                     .add(this.buildMoveAction((byte)2, (short)1475, 2, 16, 250.0F, 0.9375F, this.caster))
                     .addInstant(this.spawnAutoEffect(229))
                     .add(this.buildControllerAction(-1, 229, 0, 11, 8, 0.5F))
                     .add(this.buildControllerAction(-1, 229, 1, 11, 8, 0.5F))
                     .add(this.buildControllerAction(-1, 229, 2, 11, 8, 0.5F)),
                  this.buildControllerAction(-1, 229, 3, 11, 8, 0.5F),
                  0.66F
               )
               .add(this.buildRefreshAction(16, 1))
               .add(this.buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)),
            this.buildMoveAnimation(16, 2, 6, 0.016F, 0.032F, 0.19995117F, 0.0F)
         )
         .add(this.buildFadeAction(0.4F, 0.0F))
         .add(this.buildRefreshAction(16, 0))
         .end()
         .then()
         .end();
      this.pendingSequence.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
