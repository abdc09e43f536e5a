/*
 * Builds a skill effect's animation around auto effect 247 and two of its controller actions while
 * the caster moves and scales. It attaches the chain to the scene's timeline, sets it as the
 * pending chain and returns the effect.
 */
package app.ui;

public final class SkillEffectType83 extends SkillEffect {
   public SkillEffectType83(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // Controller action 0 on 247 is mixed in with 0.12 and the lone move blended with 0.18.
      // makeHiddenAction(18, ...) and buildRefreshAction(16, ...) are each switched on and back
      // within the chain.
      this.pendingSequence = Chains.combine(Sequence.blend(ChainFactory.mix(Chain.create().beginParallel().with(this.makeHiddenAction(18, true)).then(this.buildPositionAction(1, 0.4F)).end().beginParallel().with(this.spawnAutoEffect(247)), this.buildControllerAction(-1, 247, 0, 11, 8, 0.25F), 0.12F).then(this.buildRefreshAction(16, 1)).then(this.buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)).then(this.buildMoveAction((byte)2, (short)1426, 1, 16, 0.0F, 0.9375F, this.caster)).then(this.buildMoveAction((byte)2, (short)1425, 2, 16, 0.0F, 0.703125F, this.caster)), this.buildMoveAction((byte)2, (short)1376, 2, 16, 1000.0F, 0.0F, this.caster), 0.18F), this.buildControllerAction(-1, 247, 1, 11, 8, 0.25F)).then(this.buildFadeAction(0.4F, 0.0F)).then(this.buildRefreshAction(16, 0)).with(this.makeHiddenAction(18, false)).end().beginParallel().end();
      this.pendingSequence.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
