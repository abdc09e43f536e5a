/*
 * Mixes a copy of a new chain with a move action at 0.24, then adds effect 193 with two
 * controllers, refresh 1, a scale animation and a move. A last move action is combined in before
 * refresh 0, and the result is attached to the scene's timeline before the scene receives it.
 */
package app.ui;

public final class SkillEffectType31 extends SkillEffect {
   public SkillEffectType31(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      this.pendingSequence = Chains.combine(ChainFactory.mix(Chain.create().copy(), this.buildMoveAction((byte)2, (short)1421, 1, 14, 0.0F, 0.8984375F, this.caster), 0.24F).with(this.spawnAutoEffect(193)).then(this.buildControllerAction(-1, 193, 0, 11, 8, 0.5F)).then(this.buildControllerAction(-1, 193, 1, 11, 8, 0.5F)).then(this.buildRefreshAction(16, 1)).then(this.buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)).then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 0.0F, 0.8984375F, this.caster)), this.buildMoveAction((byte)2, (short)1420, 1, 16, 83.333336F, 0.8984375F, this.caster)).then(this.buildRefreshAction(16, 0)).reverse().copy().reverse();
      this.pendingSequence.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
