/*
 * Builds an effect chain in three stages on one local and plays it on the scene timeline. The
 * first stage moves id 1480 at offsets 0 and 833.33 with two center effects, spawns effect 310,
 * and passes controller step 0 to ChainFactory.combineDelayed with 0.4. The second stage adds a
 * position step and three moves of id 1452. The third stage combines a scale animation before the
 * fade.
 */
package app.ui;

public final class SkillEffectType145 extends SkillEffect {

   public SkillEffectType145(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      Chain main = ChainFactory.combineDelayed(
         Chain.create()
            .beginGroup()
            .add(this.buildPositionAction(0, 0.300F))
            .endGroup()
            .beginGroup()
            .add(this.buildMoveAction((byte)2, (short)1480, 1, 14, 0.000F, 0.937500F, this.caster))
            .add(this.buildMoveAction((byte)2, (short)1480, 2, 16, 833.333313F, 0.468750F, this.caster))
            .add(this.buildCenterEffect(1, 1, 960.000000F, 480.000000F))
            .add(this.buildCenterEffect(2, 1, 1760.000000F, 480.000000F))
            .attach(this.spawnAutoEffect(310)),
         this.buildControllerAction(-1, 310, 0, 9, 11, 0.500F),
         0.400F
      );
      // Three endGroup calls close the groups left open before a new group starts. The 1452 moves
      // use indices 2, 1, 2 at offsets 0, 166.67 and 500, with last arguments falling 0.9375,
      // 0.703125, 0.46875.
      main = main
         .add(this.buildPositionAction(1, 0.800F))
         .endGroup()
         .endGroup()
         .endGroup()
         .beginGroup()
         .add(this.buildMoveAction((byte)2, (short)1452, 2, 16, 0.000F, 0.937500F, this.caster))
         .add(this.buildMoveAction((byte)2, (short)1452, 1, 16, 166.666672F, 0.703125F, this.caster))
         .add(this.buildMoveAction((byte)2, (short)1452, 2, 16, 500.000000F, 0.468750F, this.caster))
         .add(this.buildControllerAction(-1, 310, 1, 11, 8, 0.500F))
         .add(this.buildRefreshAction(16, 1));
      // Refresh index 16, set to 1 at the end of the second stage, goes back to 0 only after the
      // fade.
      main = ChainCombiner.combineChains(main, this.buildScaleAnimation(16, 2, 8, 0.016f, 0.032f, 0.050048828125f, -0.050048828125f))
         .add(this.buildFadeAction(0.400F, 0.000F))
         .add(this.buildRefreshAction(16, 0))
         .endGroup()
         .beginGroup()
         .endGroup();
      this.pendingSequence = main;
      main.bind(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
