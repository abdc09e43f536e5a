/*
 * Builds the longest timeline of these presets, for auto effect 600. It is two branches joined by
 * Pipeline2.combine. The first branch hides target 18, then runs tints, moves, centre effects and
 * the spawned effect. The second branch waits 1.2 seconds, then runs a controller action, decal
 * fades and a move animation, shows target 18 again and fades out. The result is stored, attached
 * to the timeline and set as the scene's pending chain.
 */
package app.ui;

public final class AutoEffect600Preset extends app.ui.SkillEffect {
   public AutoEffect600Preset(Unit pokemon) {
      super(pokemon);
   }

   @Override
   public final app.ui.SkillEffect returnSelf1() {
      // The three moves with code 1420 differ only in their delay-like float, spaced 83.33 apart
      // (1166.67, 1250, 1333.33). The decal fades go 0 to 0.75 and then 0.75 to 0.
      // makeHiddenAction(18, true) at the start is paired with makeHiddenAction(18, false) at the
      // end. The closing tint undoes the opening one (0.3125 back to 0).
      app.ui.Chain chain = app.ui.Pipeline2.combine(app.ui.Chains.wrap(app.ui.ChainFactory.create(app.ui.Chain.create().beginParallel().alongside(this.makeHiddenAction(18, true)).delay(0.6F).end().beginParallel().then(this.applyTint(4, 32767, 0.0F, 0.3125F, 0.075F)).then(this.buildMoveAction((byte)2, (short)1446, 1, 14, 0.0F, 0.9375F, this.caster)).then(this.buildMoveAction((byte)2, (short)1417, 2, 14, 0.0F, 0.8984375F, this.caster)).then(this.buildMoveAction((byte)2, (short)1376, 2, 14, 1833.3334F, 0.0F, this.caster)).then(this.buildCenterEffect(2, 0, 0.0F, 800.0F)).then(this.buildCenterEffect(2, 1, 1280.0F, 320.0F)).then(this.buildMoveAction((byte)2, (short)1420, 1, 16, 1166.6666F, 0.9375F, this.caster)).then(this.buildMoveAction((byte)2, (short)1420, 1, 16, 1250.0F, 0.9375F, this.caster)).then(this.buildMoveAction((byte)2, (short)1420, 1, 16, 1333.3334F, 0.9375F, this.caster)).alongside(this.spawnAutoEffect(600)), this.buildControllerCopy(600, 0, 9, 11, 0.25F, 0.0F), 0.6F).then(this.buildPositionAction(1, 0.4F)).end().end().beginSequence().delay(1.2F).beginParallel().then(this.buildControllerAction(-1, 600, 1, 11, 8, 0.5F)).then(this.buildRefreshAction(16, 1)).then(this.buildDecalFade(16, 0.25F, 0.0F, 0.75F, app.ui.BinaryDecoding.rgb555ToColor(0))), this.buildMoveAnimation(16, 2, 4, 0.016F, 0.032F, 0.19995117F, 0.0F)).then(this.buildDecalFade(16, 0.25F, 0.75F, 0.0F, app.ui.BinaryDecoding.rgb555ToColor(0))).then(this.buildRefreshAction(16, 0)).then(this.buildFadeAction(0.4F, 0.0F)).alongside(this.makeHiddenAction(18, false)), this.applyTint(4, 32767, 0.3125F, 0.0F, 0.075F));
      this.pendingSequence = chain;
      chain.attach(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
