/*
 * Builds a timed chain from CdFactory.createScaled(0.6) with spawned effect 188, its copied
 * controller and four move actions, the last one combined in with 0.4. After a position step and a
 * 0.52 delay, a parallel block runs the second controller for 188, refresh 1, a scale animation, a
 * fade and refresh 0. The chain is bound to Pipeline3.mainStage and registered there.
 */
package app.ui;

public final class SkillEffectType26 extends SkillEffect {
   public SkillEffectType26(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      this.pendingSequence = Chain.combine(ChainFactory.combineTimed(CdFactory.createScaled(0.6F).attach(this.spawnAutoEffect(188)).append(this.buildControllerCopy(188, 0, 9, 11, 0.5F, 0.0F))
            .append(this.buildMoveAction((byte)2, (short)1444, 1, 16, 0.0F, 0.9375F, this.caster))
            .append(this.buildMoveAction((byte)2, (short)1437, 2, 16, 0.0F, 0.859375F, this.caster))
            .append(this.buildMoveAction((byte)2, (short)1420, 2, 16, 500.0F, 0.859375F, this.caster)),
            this.buildMoveAction((byte)2, (short)1420, 1, 16, 583.3333F, 0.859375F, this.caster), 0.4F).append(this.buildPositionAction(1, 0.4F)).end().end().beginSequence()
            .delay(0.52F).beginParallel().append(this.buildControllerAction(-1, 188, 1, 11, 8, 0.5F)).append(this.buildRefreshAction(16, 1)),
            this.buildScaleAnimation(16, 2, 3, 0.016F, 0.032F, -0.19995117F, 0.100097656F)).append(this.buildFadeAction(0.4F, 0.0F)).append(this.buildRefreshAction(16, 0)).end()
            .beginParallel().end();
      this.pendingSequence.bindTo(Pipeline3.mainStage);
      Pipeline3.register(this.pendingSequence);
      return this;
   }
}
