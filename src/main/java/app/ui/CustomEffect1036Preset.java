/*
 * Builds the timeline for custom effect 1036: a position action, then one parallel block of the
 * named effect, four moves and two centre effects. After a 1.35-second delay there is a 0.4 fade.
 */
package app.ui;

public final class CustomEffect1036Preset extends app.ui.SkillEffect {
   public CustomEffect1036Preset(Unit pokemon) {
      super(pokemon);
   }

   @Override
   public final app.ui.SkillEffect returnSelf1() {
      // Unlike the other moves here, the first uses kind 10 with code 8; the last move, with code
      // 1376, is timed at 1000 after the centre effects are queued.
      app.ui.Chain chain = app.ui.Chain.create().then(this.buildPositionAction(0, 0.4F)).beginParallel().alongside(this.makeCustomEffectNamed("1036")).then(this.buildMoveAction((byte)10, (short)8, 2, 14, 700.0F, 0.8F, this.caster)).then(this.buildMoveAction((byte)2, (short)1474, 1, 14, 0.0F, 0.9375F, this.caster)).then(this.buildMoveAction((byte)2, (short)1418, 3, 14, 0.0F, 0.859375F, this.caster)).then(this.buildCenterEffect(1, 0, 0.0F, 800.0F)).then(this.buildCenterEffect(3, 0, 0.0F, 800.0F)).then(this.buildMoveAction((byte)2, (short)1376, 3, 14, 1000.0F, 0.0F, this.caster)).end().delay(1.35F).then(this.buildFadeAction(0.4F, 0.0F));
      this.pendingSequence = chain;
      chain.attach(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
