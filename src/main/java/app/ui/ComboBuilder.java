/*
 * Builds a skill's timed action chain, puts it on the scene timeline layer, and hands it to the
 * scene as the pending chain.
 */
package app.ui;

public final class ComboBuilder extends SkillEffect {
   @Override
   public final SkillEffect returnSelf1() {
      // Order: the caster's first move runs in parallel with a repositioning step. After a 0.16
      // pause, two more moves run alongside effect 198, its four controllers (indices 0 to 3), a
      // refresh and a scale animation. Then come hidden action 18 with false, a fade from 0.4 to 0
      // and refresh state 0.
      this.pendingSequence = Chains.create(ChainFactory.combine(Chain.create().beginParallel(), this.buildMoveAction((byte)2, (short)1421, 1, 14, 0.0F, 0.9375F, this.caster), 0.08F).then(this.buildPositionAction(1, 0.25F)).or(this.makeHiddenAction(18, true)).end().end().beginSequence().pushPause(0.16F).beginParallel().then(this.buildMoveAction((byte)2, (short)1424, 1, 16, 0.0F, 0.9375F, this.caster)).then(this.buildMoveAction((byte)2, (short)1475, 2, 16, 0.0F, 0.9375F, this.caster)).or(this.spawnAutoEffect(198)).then(this.buildControllerAction(-1, 198, 0, 11, 8, 0.5F)).then(this.buildControllerAction(-1, 198, 1, 11, 8, 0.5F)).then(this.buildControllerAction(-1, 198, 2, 11, 8, 0.5F)).then(this.buildControllerAction(-1, 198, 3, 11, 8, 0.5F)).then(this.buildRefreshAction(16, 1)), this.buildScaleAnimation(16, 2, 1, 0.016F, 0.064F, 0.30004883F, -0.30004883F)).or(this.makeHiddenAction(18, false)).then(this.buildFadeAction(0.4F, 0.0F)).then(this.buildRefreshAction(16, 0)).end().beginParallel().end();
      this.pendingSequence.setLayer(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }

   public ComboBuilder(Unit unit) {
      super(unit);
   }
}
