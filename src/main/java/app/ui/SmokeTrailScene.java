/*
 * A skill effect for a unit; returnSelf1 builds a chained sequence of actions, stores it in
 * pendingSequence, binds it to the main pipeline and schedules it, then returns itself.
 */
package app.ui;

public final class SmokeTrailScene extends SkillEffect {
   public SmokeTrailScene(final Unit unit)
   {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1()
   {
      // The first block holds one positioning action. The next combines a run of move actions on
      // the caster, auto effect 539 with three controller actions and a refresh, with a scale
      // animation. A fade and a second refresh follow, and the last block is empty.
      pendingSequence = ChainCombiner.combineChains(
              Chain.create().begin().add(buildPositionAction(1, 0.4F))
              .end().begin()
              .add(buildMoveAction((byte) 2, (short) 1419, 1, 16, 0.0F, 0.9375F, caster))
              .add(buildMoveAction((byte) 2, (short) 1376, 1, 16, 1500.0F, 0.859375F, caster))
              .add(buildMoveAction((byte) 2, (short) 1513, 2, 16, 0.0F, 0.78125F, caster))
              .add(buildMoveAction((byte) 2, (short) 1513, 2, 16, 83.333336F, 0.78125F, caster))
              .add(buildMoveAction((byte) 2, (short) 1513, 2, 16, 166.66667F, 0.78125F, caster))
              .add(buildMoveAction((byte) 2, (short) 1513, 2, 16, 250.0F, 0.78125F, caster))
              .add(buildMoveAction((byte) 2, (short) 1420, 2, 16, 250.0F, 0.9375F, caster))
              .attach(spawnAutoEffect(539))
              .add(buildControllerAction(-1, 539, 0, 11, 8, 0.5F))
              .add(buildControllerAction(-1, 539, 1, 11, 8, 0.5F))
              .add(buildControllerAction(-1, 539, 2, 11, 8, 0.5F))
              .add(buildRefreshAction(16, 1)),
              buildScaleAnimation(16, 2, 6, 0.016F, 0.016F, 0.19995117F, 0.0F))
              .add(buildFadeAction(0.4F, 0.0F))
              .add(buildRefreshAction(16, 0))
              .end().begin().end();
      pendingSequence.bindTo(Pipeline3.main);
      Pipeline3.schedule(pendingSequence);
      return this;
   }
}
