/*
 * Builds the chain for auto effect 534 from three blocks, attaches it to Pipeline3.DEFAULT and
 * submits it to Pipeline3. The first block holds only a position action. The second runs a move,
 * spawns the effect and joins controllers 0 and 1 with 0.8. After a 1.2 delay the third runs a
 * move on slot 16, sets refresh 16 to 1, runs controllers 2 and 3 and an overlaid scale animation,
 * then resets refresh 16 and fades.
 */
package app.ui;

public final class SkillEffectType360 extends SkillEffect {
   public SkillEffectType360(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // ChainFactory.join receives the chain up to controller 0 plus controller 1 and 0.8, and
      // Chains.overlay receives the whole chain through controller 3 plus the scale animation from
      // -0.19995117 to 0.19995117. The 1.2 delay equals the 0.8 join value plus the 0.4 of the
      // position action. An empty parallel block ends the chain.
      Chain sequence = Chains.overlay(ChainFactory.join(
                                    Chain.create()
                                    .beginParallel()
                                    .add(this.buildPositionAction(0, 0.4F))
                                    .end()
                                    .beginParallel()
                                    .add(
                                       this.buildMoveAction((byte)2, (short)1876, 2, 14, 0.0F, 0.625F, this.caster)
                                           )
                                    .addInstant(this.spawnAutoEffect(534))
                                    .add(this.buildControllerAction(-1, 534, 0, 9, 8, 0.5F)),
                                    this.buildControllerAction(-1, 534, 1, 9, 8, 0.5F),
                                    0.8F
                                 )
                                 .add(this.buildPositionAction(1, 0.4F))
                                 .end()
                                 .end()
                                 .beginSequence()
                                 .delay(1.2F)
                                 .beginParallel()
                                 .add(
                                    this.buildMoveAction((byte)2, (short)1686, 2, 16, 0.0F, 0.9375F, this.caster)
                                 )
                                 .add(this.buildRefreshAction(16, 1))
                                 .add(this.buildControllerAction(-1, 534, 2, 11, 8, 0.5F))
                                 .add(this.buildControllerAction(-1, 534, 3, 11, 8, 0.5F)),
                              this.buildScaleAnimation(16, 2, 1, 0.016F, 0.048F, -0.19995117F, 0.19995117F)
                           )
                           .add(this.buildRefreshAction(16, 0))
                           .add(this.buildFadeAction(0.4F, 0.0F))
                           .end()
                           .beginParallel()
                           .end();
      // The local and pendingSequence refer to the same chain, so attaching through the local
      // affects the chain that is submitted.
      this.pendingSequence = sequence;
      sequence.attach(Pipeline3.DEFAULT);
      Pipeline3.submit(this.pendingSequence);
      return this;
   }
}
