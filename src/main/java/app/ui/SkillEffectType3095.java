/*
 * Builds a position step, custom effect "3095" and one move action in a group, then a 1.4 delay
 * and a fade, attaches the chain to the scene's timeline and sets it as pending.
 */
package app.ui;

public final class SkillEffectType3095 extends SkillEffect {
   public SkillEffectType3095(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      Chain chain = Chain.create().beginGroup().add(this.buildPositionAction(0, 0.4F)).addEffect(this.makeCustomEffectNamed("3095")).add(this.buildMoveAction((byte)2, (short)1455, 1, 16, 0.0F, 0.9375F, this.caster)).endGroup().delay(1.4F).add(this.buildFadeAction(0.4F, 0.0F));
      this.pendingSequence = chain;
      chain.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
