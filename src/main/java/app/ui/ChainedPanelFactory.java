/*
 * Skill effect that builds one animation chain for its caster from move, controller, scale and
 * refresh actions. It binds the chain to the scene timeline and registers it as the scene's
 * pending chain.
 */
package app.ui;

public final class ChainedPanelFactory extends SkillEffect {
   public ChainedPanelFactory(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // Two move actions are merged with auto effect 523 and blended at 0.4 with a controller
      // copy, more steps are appended, and the result is overlaid with a move animation. The
      // trailing begin().end() adds an empty segment.
      Chain sequence = Chains.overlay(ChainFactory.blend(Chain.create().begin().add(this.buildMoveAction((byte)2, (short)1874, 1, 14, 0.0F, 0.859375F, this.caster))
            .add(this.buildMoveAction((byte)2, (short)1513, 2, 14, 0.0F, 0.9921875F, this.caster)).merge(this.spawnAutoEffect(523)),
            this.buildControllerCopy(523, 1, 9, 11, 0.5F, 240.0F), 0.4F).add(this.buildRefreshAction(16, 1)).add(this.buildControllerAction(-1, 523, 0, 11, 8, 0.5F))
            .add(this.buildControllerAction(-1, 523, 2, 11, 8, 0.5F)).add(this.buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, -0.19995117F, 0.19995117F))
            .add(this.buildMoveAction((byte)2, (short)1532, 2, 16, 0.0F, 0.9375F, this.caster)),
            this.buildMoveAnimation(16, 2, 6, 0.016F, 0.032F, 0.19995117F, 0.0F)).add(this.buildRefreshAction(16, 0)).end().begin().end();
      // The same chain object is kept in pendingSequence, bound to the timeline and passed to the
      // scene; returning this lets calls be chained.
      this.pendingSequence = sequence;
      sequence.bind(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
