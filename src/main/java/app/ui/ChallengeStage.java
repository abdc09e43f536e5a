/*
 * Builds and launches the caster's scripted skill animation. A long chain of position, move, tint,
 * effect, flag and visibility actions is assembled, stored as the pending sequence, started on the
 * shared Pipeline3 manager and registered with the pipeline. The fever dreams stage uses the same
 * store, start and register steps.
 */
package app.ui;

public final class ChallengeStage extends SkillEffect {
   @Override
   public final SkillEffect returnSelf1() {
      // Read it inside out: the base chain ends with the 1683 move, Sequence.insertAt adds the
      // 1682 move at 1.4 and a tint at 1.48, and ChainFactory.append adds the scale animation at
      // 2.88, with actions added after each step. Effects 317 and 524 are spawned before their
      // controller actions, one per listed index (seven for 317, five for 524). Flags 0 and 1 are
      // cleared and later set again, and 14 and 16 are hidden and later shown. Decal 14 fades from
      // 0.0 to 0.625 and back, and refresh 16 goes to 1 and then to 0.
      Chain sequence = Sequence.insertAt(Sequence.insertAt(ChainFactory.append(Chain.create().beginGroup().push(this.buildPositionAction(0, 0.4F)).add(this.makeWhiteTintAction(0)).add(this.makeFlagAction(2, true)).end().beginGroup().push(this.buildMoveAction((byte)2, (short)1497, 1, 14, 0.0F, 0.9375F, this.caster)).push(this.buildMoveAction((byte)2, (short)1376, 1, 14, 1166.6666F, 0.0F, this.caster)).push(this.buildCenterEffect(1, 0, 0.0F, 960.0F)).push(this.buildMoveAction((byte)2, (short)1475, 1, 14, 1333.3334F, 0.9375F, this.caster)).push(this.buildMoveAction((byte)2, (short)1418, 2, 14, 1083.3334F, 0.859375F, this.caster)).push(this.buildMoveAction((byte)2, (short)1376, 2, 14, 3000.0F, 0.0F, this.caster)).push(this.buildCenterEffect(3, 1, 2240.0F, 640.0F)).add(this.spawnAutoEffect(317)).push(this.buildControllerAction(-1, 317, 5, 9, 8, 0.5F)).push(this.buildControllerAction(-1, 317, 1, 9, 8, 0.5F)).push(this.buildControllerAction(-1, 317, 2, 9, 8, 0.5F)).push(this.buildControllerAction(-1, 317, 3, 9, 8, 0.5F)).push(this.buildControllerAction(-1, 317, 6, 9, 8, 0.5F)).push(this.buildControllerAction(-1, 317, 0, 9, 8, 0.5F)).push(this.buildControllerAction(-1, 317, 4, 9, 8, 0.5F)).add(this.spawnAutoEffect(524)).push(this.buildControllerAction(-1, 524, 2, 9, 8, 0.5F)).push(this.buildControllerAction(-1, 524, 3, 9, 8, 0.5F)).push(this.buildControllerAction(-1, 524, 4, 9, 8, 0.5F)).push(this.buildControllerAction(-1, 524, 0, 9, 8, 0.5F)).push(this.buildControllerAction(-1, 524, 1, 9, 8, 0.5F)).push(this.buildMoveAction((byte)2, (short)1497, 3, 14, 666.6667F, 0.78125F, this.caster)).push(this.buildCenterEffect(1, 0, 0.0F, 1280.0F)).push(this.buildMoveAction((byte)2, (short)1458, 4, 14, 1166.6666F, 0.8984375F, this.caster)).push(this.buildMoveAction((byte)2, (short)1458, 5, 14, 1500.0F, 0.8984375F, this.caster)).push(this.buildMoveAction((byte)2, (short)1683, 3, 14, 2166.6667F, 0.8984375F, this.caster)), this.buildMoveAction((byte)2, (short)1682, 4, 14, 2166.6667F, 0.8984375F, this.caster), 1.4F), this.applyTint(2, 32767, 0.0F, 0.8125F, 0.075F), 1.48F).add(this.makeHiddenAction(14, true)).add(this.makeHiddenAction(16, true)).add(this.makeFlagAction(0, false)).add(this.makeFlagAction(1, false)).push(this.buildDecalFade(14, 0.75F, 0.0F, 0.625F, BinaryDecoding.rgb555ToColor(31))).push(this.buildRefreshAction(16, 1)), this.buildScaleAnimation(14, 2, 1, 0.032F, 0.16F, 0.30004883F, -0.30004883F), 2.88F).add(this.makeFlagAction(0, true)).add(this.makeFlagAction(1, true)).push(this.applyTint(2, 32767, 0.8125F, 0.0F, 0.1F)).add(this.makeHiddenAction(14, false)).add(this.makeHiddenAction(16, false)).end().end().end().beginGroup().push(this.buildDecalFade(14, 0.75F, 0.625F, 0.0F, BinaryDecoding.rgb555ToColor(31))).push(this.buildFadeAction(0.4F, 0.0F)).push(this.buildRefreshAction(16, 0)).end().beginGroup().end();
      // The field is set before start so that register receives this same chain.
      this.pendingSequence = sequence;
      sequence.start(Pipeline3.manager);
      Pipeline3.register(this.pendingSequence);
      return this;
   }

   public ChallengeStage(Unit owner) {
      super(owner);
   }
}
