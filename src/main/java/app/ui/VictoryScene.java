/*
 * Builds a victory chain for a unit and hands it to the scene as its pending chain. The main
 * sequence opens with a 0.6 scaled step that carries a move and a refresh, run together with a
 * scale animation. It then runs a position step, four moves on the caster, a centre effect, a
 * refresh, auto effect 373 with its controller action and a move animation. combineChains joins
 * that sequence with a decal fade, passing 0.6. Then come a second decal fade, whose third and
 * fourth arguments are swapped, and a refresh. Two more sequences follow: one with a refresh and a
 * fade action, and one left empty.
 */
package app.ui;

public final class VictoryScene extends SkillEffect {
   public VictoryScene(Unit unit) {
      super(unit);
   }

   /**
    * Both decal fades take their colour from rgb555ToColor(31) and use 16 and 0.5 as their first
    * arguments.
    */
   @Override
   public final SkillEffect returnSelf1() {
      (this.pendingSequence = ChainCombiner.combineChains(
            ChainFactory.sequence(
                  CdFactory.createScaled(0.6F)
                     .then(
                        this.buildMoveAction(
                           (byte)2,
                           (short)1452,
                           1,
                           14,
                           0.0F,
                           0.9375F,
                           this.caster
                        )
                     )
                     .then(this.buildRefreshAction(14, 1)),
                  this.buildScaleAnimation(14, 2, 1, 0.016F, 0.16F, 0.39990234F, 0.39990234F)
               )
               .then(this.buildPositionAction(1, 0.4F))
               .then(
                  this.buildMoveAction(
                     (byte)2,
                     (short)1440,
                     1,
                     16,
                     0.0F,
                     0.9375F,
                     this.caster
                  )
               )
               .then(
                  this.buildMoveAction(
                     (byte)2,
                     (short)1440,
                     2,
                     16,
                     500.0F,
                     0.9375F,
                     this.caster
                  )
               )
               .then(
                  this.buildMoveAction(
                     (byte)2,
                     (short)1463,
                     3,
                     16,
                     0.0F,
                     0.9375F,
                     this.caster
                  )
               )
               .then(
                  this.buildMoveAction(
                     (byte)2,
                     (short)1376,
                     3,
                     16,
                     1333.3334F,
                     0.0F,
                     this.caster
                  )
               )
               .then(this.buildCenterEffect(3, 0, 0.0F, 1280.0F))
               .then(this.buildRefreshAction(16, 1))
               .or(this.spawnAutoEffect(373))
               .then(this.buildControllerAction(-1, 373, 0, 11, 8, 0.5F))
               .then(
                  this.buildMoveAnimation(
                     16,
                     2,
                     6,
                     0.032F,
                     0.016F,
                     0.19995117F,
                     0.0F
                  )
               ),
            this.buildDecalFade(16, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(31)),
            0.6F
         )
         .then(this.buildDecalFade(16, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(31)))
         .then(this.buildRefreshAction(16, 0))
         .end()
         .end()
         .end()
         .beginSequence()
         .then(this.buildRefreshAction(14, 0))
         .then(this.buildFadeAction(0.4F, 0.0F))
         .end()
         .beginSequence()
         .end())
         .setCamera(this.scene.timeline);
      // The camera comes from the scene's timeline and is set before the chain is handed over.
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
