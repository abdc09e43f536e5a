/*
 * Builds two timed skill-animation chains for a unit. Each method appends actions in order and
 * merges extra actions in through ChainFactory.insertAt, Sequence.blend, Chains.attach and the
 * pipeline combiners, several of them with a float argument such as 0.12 or 0.4. It stores the
 * result in pendingSequence, binds it to scene.timeline and queues it with setPendingChain. Both
 * methods return this.
 */
package app.ui;

public final class EffectBuilder6 extends SkillEffect {
   public EffectBuilder6(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf2() {
      // Hidden state 18 is switched on before the position and controller actions and off again
      // just before the closing 0.4 fade, so keep the two calls paired. Effect 724 is spawned
      // before any controller action addresses it. In source order, those actions take byte
      // arguments 0, 1, 0, 1, 2, 1, 0.
      this.pendingSequence = Pipeline2.combine(Chains.attach(Sequence.blend(ChainFactory.insertAt(Chain.create().begin().append(this.buildMoveAction((byte)2, (short)1440, 1, 14, 0.0F, 0.546875F, caster)).append(this.buildMoveAction((byte)2, (short)2036, 2, 14, 0.0F, 0.9921875F, caster)).appendInstant(this.makeHiddenAction(18, true)).append(this.buildPositionAction(0, 0.4F)).appendInstant(this.spawnAutoEffect((short)724)).append(this.buildControllerAction(-1, (short)724, (byte)0, 9, 8, 0.5F)).append(this.buildControllerAction(-1, (short)724, (byte)1, 9, 8, 0.5F)).append(this.buildControllerAction(-1, (short)724, (byte)0, 9, 8, 0.5F)), this.buildControllerAction(-1, (short)724, (byte)1, 9, 8, 0.5F), 0.12F), this.buildControllerAction(-1, (short)724, (byte)2, 9, 8, 0.5F), 0.2F).append(this.buildControllerAction(-1, (short)724, (byte)1, 9, 8, 0.5F)).append(this.buildControllerAction(-1, (short)724, (byte)0, 9, 8, 0.5F)).append(this.buildMoveAnimation(14, 2, 16, 0.0F, 0.032F, 0.19995117F, 0.0F)), this.buildScaleAnimation(14, 2, 1, 0.0F, 0.32F, 0.19995117F, -0.19995117F)).appendInstant(this.makeHiddenAction(18, false)), this.buildFadeAction(0.4F, 0.0F));
      // Binding comes first, so the chain handed to the scene is already attached to its timeline.
      this.pendingSequence.bindTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }

   @Override
   public final SkillEffect returnSelf1() {
      // The chain opens three begin/end groups, and the last is empty. Tint values run end to
      // start: 0→1, 1→0.375, 0.375→1, 1→0. The decal fades take 0 to 0.5 and back, and refresh 16
      // is set to 1, then 0. Flags 0 and 1 are cleared mid-chain and set true near the end. The
      // 1449 moves are spaced 416.67 apart while their last argument halves from 0.625 to 0.15625.
      // Effects 725 and 716 are each spawned before their controller actions.
      this.pendingSequence = ChainCombiner.combineChains(Chains.attach(ChainFactory.insertAt(Chain.create().begin().appendInstant(this.makeWhiteTintAction(24)).appendInstant(this.makeFlagAction(2, true)).append(this.applyTint(4, 0, 0.0F, 1.0F, 0.075F)).append(this.buildMoveAction((byte)2, (short)1895, 2, 14, 0.0F, 0.9921875F, this.caster)).append(this.buildMoveAction((byte)2, (short)1940, 1, 14, 0.0F, 0.9921875F, this.caster)).append(this.buildPositionAction(0, 0.4F)).appendInstant(this.spawnAutoEffect((short)725)).append(this.buildControllerAction(-1, (short)725, (byte)0, 9, 8, 0.5F)).appendInstant(this.spawnAutoEffect((short)716)).append(this.buildControllerAction(-1, (short)716, (byte)0, 9, 8, 0.5F)).append(this.buildScaleAnimation(14, 2, 1, 0.0F, 0.32F, 0.30004883F, -0.30004883F)).appendInstant(this.makeFlagAction(0, false)).end().begin().append(this.buildMoveAction((byte)2, (short)1440, 1, 16, 0.0F, 0.9921875F, this.caster)).append(this.buildMoveAction((byte)2, (short)1449, 2, 16, 416.66666F, 0.9921875F, this.caster)).append(this.buildMoveAction((byte)2, (short)1449, 2, 16, 833.3333F, 0.625F, this.caster)).append(this.buildMoveAction((byte)2, (short)1449, 2, 16, 1250.0F, 0.3125F, this.caster)).append(this.buildMoveAction((byte)2, (short)1449, 2, 16, 1666.6666F, 0.15625F, this.caster)).append(this.buildMoveAction((byte)2, (short)1488, 1, 16, 666.6667F, 0.9921875F, this.caster)).append(this.buildMoveAction((byte)2, (short)1488, 1, 16, 1166.6666F, 0.9921875F, this.caster)).append(this.buildMoveAction((byte)2, (short)1516, 0, 16, 0.0F, 0.625F, this.caster)).append(this.buildPositionAction(1, 0.4F)).append(this.buildControllerAction(-1, (short)716, (byte)5, 11, 8, 0.5F)).append(this.buildControllerAction(-1, (short)716, (byte)6, 11, 8, 0.5F)).append(this.buildControllerAction(-1, (short)716, (byte)7, 11, 8, 0.5F)).appendInstant(this.makeFlagAction(1, false)), this.applyTint(4, 0, 1.0F, 0.375F, 0.075F), 0.4F).append(this.buildDecalFade(16, 0.75F, 0.0F, 0.5F, BinaryDecoding.rgb555ToColor(Short.MAX_VALUE))), this.buildControllerAction(-1, (short)716, (byte)2, 11, 8, 0.5F)).append(this.applyTint(4, 0, 0.375F, 1.0F, 0.075F)).append(this.buildRefreshAction(16, 1)), this.buildScaleAnimation(16, 2, 1, 0.0F, 0.032F, 0.100097656F, -0.100097656F)).append(this.applyTint(4, 0, 1.0F, 0.0F, 0.075F)).appendInstant(this.makeFlagAction(0, true)).appendInstant(this.makeFlagAction(1, true)).append(this.buildDecalFade(16, 0.75F, 0.5F, 0.0F, BinaryDecoding.rgb555ToColor(Short.MAX_VALUE))).append(this.buildRefreshAction(16, 0)).append(this.buildFadeAction(0.4F, 0.0F)).end().begin().end();
      this.pendingSequence.bindTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
