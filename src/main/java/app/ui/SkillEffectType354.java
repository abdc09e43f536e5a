/*
 * Builds the chain for auto effect 527 in one nested expression, binds it to Pipeline3.mainStage
 * and registers it with Pipeline3. A first parallel block positions, refreshes slot 14, runs move
 * actions at offsets from 0 to 2833.3333 and controllers 0, 3, 4 and 5, then fades a decal on slot
 * 14 in and tints in. After a 2.44 delay a second block tints and fades out and runs controllers 1
 * and 2 with a move animation on slot 16. A last block tints, resets refreshes on 14 and 16 and
 * fades.
 */
package app.ui;

public final class SkillEffectType354 extends SkillEffect {
   public SkillEffectType354(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // The flag actions are reversed between blocks: flag 2 true and flags 0 and 1 false in the
      // first, then flags 1 and 0 true and flag 2 false in the second. The three 1475 moves on
      // slot 16 are 250 apart, and their last argument runs 0.9921875, 0.46875, 0.234375, the last
      // being half the one before.
      this.pendingSequence = Pipeline2.combine(Chain.combine(ChainMerger.combineTimed(ChainFactory.combineTimed(Chain.create().beginParallel().append(this.buildPositionAction(0, 0.4F)).append(this.buildRefreshAction(14, 1))
            .append(this.buildMoveAction((byte)2, (short)1497, 1, 14, 0.0F, 0.8984375F, this.caster))
            .append(this.buildMoveAction((byte)2, (short)1505, 1, 14, 2166.6667F, 0.8984375F, this.caster)).append(this.buildCenterEffect(1, 0, 0.0F, 2000.0F))
            .append(this.buildMoveAction((byte)2, (short)1509, 2, 14, 2166.6667F, 0.859375F, this.caster))
            .append(this.buildMoveAction((byte)2, (short)1475, 2, 16, 2333.3333F, 0.9921875F, this.caster))
            .append(this.buildMoveAction((byte)2, (short)1475, 2, 16, 2583.3333F, 0.46875F, this.caster))
            .append(this.buildMoveAction((byte)2, (short)1475, 2, 16, 2833.3333F, 0.234375F, this.caster)).attach(this.spawnAutoEffect(527))
            .append(this.buildControllerAction(-1, 527, 0, 9, 8, 0.5F)).append(this.buildControllerAction(-1, 527, 3, 9, 8, 0.5F)).append(this.buildControllerAction(-1, 527, 4, 9, 8, 0.5F)),
            this.buildControllerAction(-1, 527, 5, 9, 8, 0.5F), 2.2F).append(this.buildPositionAction(1, 0.4F)).append(this.buildDecalFade(14, 1.25F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(32767)))
            .attach(this.makeWhiteTintAction(1)).attach(this.makeFlagAction(2, true)), this.applyTint(4, 0, 0.0F, 0.875F, 0.025F), 2.32F).attach(this.makeFlagAction(0, false)).attach(this.makeFlagAction(1, false))
            .end().end().beginSequence().delay(2.44F).beginParallel().append(this.applyTint(3, 0, 0.875F, 0.0F, 0.025F))
            .append(this.buildDecalFade(14, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(32767))).append(this.buildDelayAction(2, 0, 4, 0.016F))
            .append(this.buildControllerAction(-1, 527, 1, 11, 8, 0.5F)).append(this.buildControllerAction(-1, 527, 2, 11, 8, 0.5F)).append(this.buildRefreshAction(16, 1)),
            this.buildMoveAnimation(16, 2, 6, 0.032F, 0.016F, 0.30004883F, 0.0F)).attach(this.makeFlagAction(1, true)).attach(this.makeFlagAction(0, true)).attach(this.makeFlagAction(2, false))
            .end().beginParallel().append(this.applyTint(2, 0, 0.8125F, 0.0F, 0.05F)).append(this.buildRefreshAction(14, 0)).append(this.buildRefreshAction(16, 0)), this.buildFadeAction(0.4F, 0.0F));
      // The chain is bound to mainStage before it is registered, so Pipeline3 receives it already
      // bound.
      this.pendingSequence.bindTo(Pipeline3.mainStage);
      Pipeline3.register(this.pendingSequence);
      return this;
   }
}
