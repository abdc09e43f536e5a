/*
 * Builds a chain of three move actions on the caster, with fifth arguments 0, 500 and 800 and the
 * last using 0.25 as its sixth argument. The chain also includes the "spawn_fireworks" custom
 * effect. It takes this effect's camera and becomes the scene's pending chain.
 */
package app.ui;

public final class SpawnAction extends SkillEffect {
   public SpawnAction(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      this.pendingSequence = Chain.create()
         .beginSequence()
         .then(
            this.buildMoveAction(
               (byte)2,
               (short)1816,
               1,
               14,
               0.0F,
               1.0F,
               this.caster
            )
         )
         .then(
            this.buildMoveAction(
               (byte)2,
               (short)1475,
               1,
               14,
               500.0F,
               1.0F,
               this.caster
            )
         )
         .then(
            this.buildMoveAction(
               (byte)2,
               (short)1825,
               1,
               14,
               800.0F,
               0.25F,
               this.caster
            )
         )
         .or(this.makeCustomEffectNamed("spawn_fireworks"))
         .end();
      this.pendingSequence.setCamera(this.getCamera());
      // The camera is bound before the chain is handed to the scene.
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
