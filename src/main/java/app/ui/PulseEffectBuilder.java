/*
 * Skill effect that builds and starts one animation chain for the caster. The chain is a position
 * step, then the custom effect "1035" and two move actions, then a 1.35 pause and a 0.4 fade. It
 * is played on the scene timeline and registered as the scene's pending chain.
 */
package app.ui;

public final class PulseEffectBuilder extends SkillEffect {
   public PulseEffectBuilder(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      this.pendingSequence = Chain.create().then(this.buildPositionAction(0, 0.4F)).beginParallel().withCustom(this.makeCustomEffectNamed("1035")).then(this.buildMoveAction((byte)2, (short)1578, 0, 16, 0.0F, 0.9375F, this.caster)).then(this.buildMoveAction((byte)2, (short)1376, 0, 16, 2000.0F, 0.0F, this.caster)).end().pushPause(1.35F).then(this.buildFadeAction(0.4F, 0.0F));
      // The chain is started before it is registered, so the scene holds a sequence that is
      // already running.
      this.pendingSequence.play(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
