/*
 * Builds one animation chain for the caster in returnSelf1, stores it in pendingSequence, attaches
 * it to Pipeline3's stage and starts it, then returns itself. Each call builds and plays a new
 * chain.
 */
package app.ui;

public final class ChainBuilderState extends SkillEffect {

   public ChainBuilderState(Unit entityRef) {
      super(entityRef);
   }

   @Override
   public final SkillEffect returnSelf1() {
      Chain sequence;
      // Both local names receive the same finished chain. Chains.join combines the long move,
      // scale and controller branch with a second move step, and the fade and refresh steps are
      // appended after that joined pair.
      Chain chain = sequence = Chains.join(CdFactory.createScaled(0.6F)
            .then(this.buildMoveAction((byte) 2, (short) 1964, 1, 14, 0.0F, 0.8984375F, this.caster))
            .then(this.buildScaleAnimation(14, 2, 1, 0.016F, 0.128F, -0.19995117F, 0.19995117F)).parallel(this.spawnAutoEffect(448))
            .then(this.buildControllerCopy(448, 0, 9, 11, 0.5F, 0.0F)).then(this.buildRefreshAction(16, 1)).end().parent().then(this.buildPositionAction(1, 0.4F))
            .then(this.buildControllerAction(-1, 448, 1, 11, 8, 0.5F)).then(this.buildScaleAnimation(16, 2, 1, 0.016F, 0.048F, 0.19995117F, -0.19995117F))
            .then(this.buildMoveAction((byte) 2, (short) 1461, 2, 16, 0.0F, 0.9375F, this.caster)),
            this.buildMoveAction((byte) 2, (short) 1461, 1, 16, 133.33333F, 0.625F, this.caster)).then(this.buildFadeAction(0.4F, 0.0F)).then(this.buildRefreshAction(16, 0)).end()
            .parent().end();
      this.pendingSequence = sequence;
      // The chain must be attached to the stage before Pipeline3.play runs it.
      chain.attach(Pipeline3.stage);
      Pipeline3.play(this.pendingSequence);
      return this;
   }
}
