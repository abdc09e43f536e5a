/*
 * Builds the timeline for custom effect 1001: a position action, then a move, a tint up to 0.8125
 * and the named effect in parallel. After a 1.5-second delay the tint is reversed and the sprite
 * fades.
 */
package app.ui;

public final class CustomEffect1001Preset extends app.ui.SkillEffect {
   public CustomEffect1001Preset(Unit pokemon) {
      super(pokemon);
   }

   @Override
   public final app.ui.SkillEffect returnSelf1() {
      app.ui.Chain chain = app.ui.Chain.create().then(this.buildPositionAction(0, 0.6F)).beginParallel().then(this.buildMoveAction((byte)2, (short)1519, 1, 14, 0.0F, 0.78125F, this.caster)).then(this.applyTint(4, 0, 0.0F, 0.8125F, 0.025F)).alongside(this.makeCustomEffectNamed("1001")).end().delay(1.5F).then(this.applyTint(4, 0, 0.8125F, 0.0F, 0.025F)).then(this.buildFadeAction(0.6F, 0.0F));
      this.pendingSequence = chain;
      chain.attach(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
