/*
 * Builds the flame skill's animation as one chained sequence and installs it on the scene. The
 * chain is stored as the pending sequence, attached to the scene timeline, and then handed to the
 * scene as its pending chain, which reads the stored field.
 */
package app.ui;

public final class FlameEffect extends SkillEffect {
   public FlameEffect(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // Refresh 14 is switched to 1 at the start and back to 0 near the end. Controller actions
      // run for indices 0 through 4 of effect 598, and the chain closes with a fade from 0.4 to 0.
      Chain effectChain = Factory3.create(ChainFactory.wrap(Chain.create().group().then(buildPositionAction(1, 0.4F)).then(buildRefreshAction(14, 1)).then(buildMoveAction((byte)2, (short)1720, 1, 16, 333.33334F, 0.9921875F, this.caster)).then(buildMoveAction((byte)2, (short)1521, 2, 16, 366.66666F, 0.9921875F, this.caster)).orWith(spawnAutoEffect(598)).then(buildControllerAction(-1, 598, 0, 11, 8, 0.5F)).then(buildControllerAction(-1, 598, 1, 11, 8, 0.5F)).then(buildControllerAction(-1, 598, 2, 11, 8, 0.5F)).then(buildControllerAction(-1, 598, 3, 11, 8, 0.5F)), buildControllerAction(-1, 598, 4, 11, 8, 0.5F), 0.2F), buildMoveAnimation(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F)).then(buildRefreshAction(14, 0)).then(buildFadeAction(0.4F, 0.0F)).end().group().end();
      this.pendingSequence = effectChain;
      effectChain.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
