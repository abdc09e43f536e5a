/*
 * Chooses one of three action timelines by the caster's primary type, stores it in
 * pendingSequence, attaches it to the scene's timeline and makes it the scene's pending chain.
 * Each timeline is a Chain built with then and with calls, into which ChainCombiner, Chains,
 * Sequence and ChainFactory helpers merge further actions; the insert and blend calls take an
 * extra float such as 0.2 or 2.24. All three open with buildPositionAction(0, 0.4F), set flag 2
 * and clear flags 0 and 1 along the way, and end by setting flags 0 and 1 back to true and
 * appending an empty group. Any other type leaves pendingSequence and the scene as they were.
 */
package app.ui;

/**
 * Builds the effect chain for the caster's element (fire, grass or water) and
 * plays it in the scene; any other element leaves the effect untouched.
 */
public final class TerrainFireTileBuilder extends SkillEffect {
   /**
    * The caster handed to SkillEffect here is read back through this.caster in returnSelf1.
    */
   public TerrainFireTileBuilder(Unit caster) {
      super(caster);
   }

   /**
    * Returns this in every case; the only effects are on pendingSequence and the scene, and only
    * for fire, grass or water.
    */
   @Override
   public final SkillEffect returnSelf1() {
      MonsterType kind = this.caster.primaryType();
      if (kind == MonsterType.FIRE) {
         // Fire build: the innermost group sets white tint 1 and flag 2, with applyTint(4, 0,
         // 0.0F, 1.0F, 0.05F) inserted at 0.2. The spawned effect 708 is then driven by controller
         // actions with indices 5, 6, 2, 3 and 0, and later 1 and 4, so each index from 0 to 6 is
         // used exactly once. After a 2.2 delay, a second group of seven move actions with 16 as
         // fourth argument follows; their offsets start at 0 and step by 166.66667 to 833.3333,
         // and the last two share that offset. Refresh target 16 is set to 1 there and back to 0
         // in the tail.
         this.pendingSequence = ChainCombiner.combineChains(
                 Chains.overlay(
                         Sequence.blend(
                                 Sequence.blend(
                                         ChainFactory.insert(
                                                 Chain.create()
                                                         .beginGroup()
                                                         .then(this.buildPositionAction(0, 0.4F))
                                                         .with(this.makeWhiteTintAction(1))
                                                         .with(this.makeFlagAction(2, true)),
                                                 this.applyTint(4, 0, 0.0F, 1.0F, 0.05F),
                                                 0.2F
                                         )
                                                 .with(this.makeFlagAction(0, false))
                                                 .with(this.makeFlagAction(1, false))
                                                 .then(this.buildMoveAction((byte) 2, (short) 1487, 1, 14, 0.0F, 0.46875F, this.caster))
                                                 .then(this.buildCenterEffect(1, 1, 720.0F, 144.0F))
                                                 .then(this.buildMoveAction((byte) 2, (short) 1536, 1, 14, 916.6667F, 0.9921875F, this.caster))
                                                 .with(this.spawnAutoEffect(708))
                                                 .then(this.buildControllerAction(-1, 708, 5, 9, 8, 0.5F))
                                                 .then(this.buildControllerAction(-1, 708, 6, 9, 8, 0.5F))
                                                 .then(this.buildControllerAction(-1, 708, 2, 9, 8, 0.5F))
                                                 .then(this.buildControllerAction(-1, 708, 3, 9, 8, 0.5F))
                                                 .then(this.buildControllerAction(-1, 708, 0, 9, 8, 0.5F)),
                                         this.buildDecalFade(14, 1.0F, 0.0F, 0.625F, BinaryDecoding.rgb555ToColor(31)),
                                         1.8F
                                 )
                                         .then(this.buildDecalFade(14, 1.0F, 0.625F, 0.0F, BinaryDecoding.rgb555ToColor(31)))
                                         .then(this.buildPositionAction(1, 0.4F))
                                         .endGroup()
                                         .endGroup()
                                         .nextStep()
                                         .delay(2.2F)
                                         .beginGroup()
                                         .then(this.buildMoveAction((byte) 2, (short) 1460, 2, 16, 0.0F, 0.78125F, this.caster))
                                         .then(this.buildMoveAction((byte) 2, (short) 1536, 1, 16, 166.66667F, 0.9921875F, this.caster))
                                         .then(this.buildMoveAction((byte) 2, (short) 1460, 2, 16, 333.33334F, 0.9921875F, this.caster))
                                         .then(this.buildMoveAction((byte) 2, (short) 1536, 1, 16, 500.0F, 0.9921875F, this.caster))
                                         .then(this.buildMoveAction((byte) 2, (short) 1460, 2, 16, 666.6667F, 0.78125F, this.caster))
                                         .then(this.buildMoveAction((byte) 2, (short) 1536, 2, 16, 833.3333F, 0.9921875F, this.caster))
                                         .then(this.buildMoveAction((byte) 2, (short) 1895, 1, 16, 833.3333F, 0.9921875F, this.caster))
                                         .then(this.buildScaleAnimation(14, 2, 1, 0.0F, 0.128F, 0.39990234F, -0.39990234F))
                                         .then(this.buildRefreshAction(16, 1)),
                                 this.buildControllerAction(-1, 708, 1, 11, 8, 0.375F),
                                 2.4F
                         )
                                 .then(this.buildDecalFade(16, 1.0F, 0.0F, 0.625F, BinaryDecoding.rgb555ToColor(31)))
                                 .then(this.buildScaleAnimation(16, 2, 9, 0.0F, 0.064F, 0.30004883F, -0.30004883F))
                                 .then(this.buildControllerAction(-1, 708, 4, 11, 8, 0.25F))
                                 .then(this.applyTint(3, 0, 1.0F, 0.0F, 0.075F)),
                         this.buildDelayAction(2, 6, 0, 0.032F)
                 )
                         .then(this.buildDecalFade(16, 1.0F, 0.625F, 0.0F, BinaryDecoding.rgb555ToColor(31))),
                 this.applyTint(4, 0, 0.0F, 1.0F, 0.075F)
         )
                 .then(this.applyTint(2, 0, 1.0F, 0.0F, 0.075F))
                 .then(this.buildFadeAction(0.4F, 0.0F))
                 .with(this.makeFlagAction(0, true))
                 .then(this.buildRefreshAction(16, 0))
                 .with(this.makeFlagAction(1, true))
                 .endGroup()
                 .beginGroup()
                 .endGroup();
      } else if (this.caster.primaryType() == MonsterType.GRASS) {
         // Grass build: white tint 27, a tint raised from 0 to 0.9375 and a delay action of 3.2,
         // then four move actions with 14 as fourth argument at offsets 0, 283.33334, 333.33334
         // and 2500. Effect 510 gets controller indices 1 and 8 in this first part and 4, 7, 2, 5,
         // 3, 6 and 0 afterwards, so each index from 0 to 8 appears once. Unlike fire, the
         // outermost call is Chains.overlay with no combineChains around it, and both refresh
         // targets 14 and 16 are set to 1 and reset to 0 at the end.
         this.pendingSequence = Chains.overlay(
                 Sequence.blend(
                         Sequence.blend(
                                 ChainFactory.insert(
                                         ChainCombiner.combineChains(
                                                         Chain.create()
                                                                 .beginGroup()
                                                                 .then(this.buildPositionAction(0, 0.4F))
                                                                 .with(this.makeWhiteTintAction(27))
                                                                 .with(this.makeFlagAction(2, true)),
                                                 this.applyTint(4, 0, 0.0F, 0.9375F, 0.05F)
                                         )
                                         .then(this.buildDelayAction(4, 0, 12, 3.2F))
                                         .with(this.makeFlagAction(0, false))
                                         .with(this.makeFlagAction(1, false))
                                         .then(this.applyTint(4, 0, 0.9375F, 0.0F, 0.05F))
                                         .then(this.buildMoveAction((byte) 2, (short) 1708, 1, 14, 0.0F, 0.8984375F, this.caster))
                                         .then(this.buildMoveAction((byte) 2, (short) 1475, 2, 14, 283.33334F, 0.9375F, this.caster))
                                         .then(this.buildMoveAction((byte) 2, (short) 1418, 3, 14, 333.33334F, 0.8984375F, this.caster))
                                         .then(this.buildMoveAction((byte) 2, (short) 1376, 3, 14, 2500.0F, 0.0F, this.caster))
                                         .then(this.buildCenterEffect(3, 1, 1920.0F, 480.0F))
                                         .then(this.buildRefreshAction(14, 1))
                                         .then(this.buildMoveAnimation(14, 2, 1, 0.016F, 0.032F, 0.0F, 0.5F))
                                         .then(this.buildScaleAnimation(14, 3, 1, 0.016F, 0.032F, -0.30004883F, 0.30004883F))
                                         .with(this.spawnAutoEffect(510))
                                         .then(this.buildControllerAction(-1, 510, 1, 9, 8, 0.0F)),
                                 this.buildControllerAction(-1, 510, 8, 9, 8, 0.0F),
                                 0.64F
                         )
                         .then(this.buildPositionAction(1, 0.4F))
                         .then(this.buildMoveAction((byte) 2, (short) 1416, 1, 16, 0.0F, 0.8984375F, this.caster))
                         .then(this.buildMoveAction((byte) 2, (short) 1376, 1, 16, 1666.6666F, 0.0F, this.caster))
                         .then(this.buildCenterEffect(1, 1, 1120.0F, 480.0F))
                         .then(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 1416.6666F, 0.8984375F, this.caster))
                         .then(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 1583.3334F, 0.8984375F, this.caster))
                         .then(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 1833.3334F, 0.8984375F, this.caster))
                         .then(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 2050.0F, 0.8984375F, this.caster))
                         .then(this.buildRefreshAction(16, 1))
                         .then(this.buildControllerAction(-1, 510, 4, 11, 8, 0.0F))
                         .then(this.buildControllerAction(-1, 510, 7, 11, 8, 0.0F))
                         .then(this.buildControllerAction(-1, 510, 2, 11, 8, 0.0F))
                         .then(this.buildControllerAction(-1, 510, 5, 11, 8, 0.0F))
                         .then(this.buildControllerAction(-1, 510, 3, 11, 8, 0.0F)),
                                 this.buildControllerAction(-1, 510, 6, 11, 8, 0.0F),
                                 2.24F
                         )
                                 .then(this.buildControllerAction(-1, 510, 0, 11, 8, 0.25F)),
                         this.buildMoveAnimation(16, 2, 6, 0.032F, 0.016F, 0.30004883F, 0.0F),
                         3.04F
                 ),
                 this.applyTint(4, 0, 0.0F, 0.9375F, 0.05F)
         )
                 .then(this.applyTint(4, 0, 0.9375F, 0.0F, 0.05F))
                 .with(this.makeFlagAction(1, true))
                 .with(this.makeFlagAction(0, true))
                 .then(this.buildFadeAction(0.4F, 0.0F))
                 .then(this.buildRefreshAction(14, 0))
                 .then(this.buildRefreshAction(16, 0))
                 .endGroup()
                 .beginGroup()
                 .endGroup();
      } else if (this.caster.primaryType() == MonsterType.WATER) {
         // Water build: effect 475 gets one controller action with index 3 and three
         // buildControllerCopy calls with indices 0, 1 and 2. Move actions with 14 as fourth
         // argument come in pairs sharing a third argument: the first at offset 0, the second with
         // id 1376 and value 0.0 at 2166.6667 or 1666.6666. After the tint is lowered and a delay
         // action of 1.6, a 0.4 delay opens the group that fades and hides 14 and 16; the tail
         // unhides both alongside restoring flags 0 and 1.
         this.pendingSequence = ChainCombiner.combineChains(
                 Chains.overlay(
                         ChainCombiner.combineChains(
                                 Chain.create()
                                         .beginGroup()
                                         .then(this.buildPositionAction(0, 0.4F))
                                         .then(this.buildMoveAction((byte) 2, (short) 1418, 3, 14, 0.0F, 0.9375F, this.caster))
                                         .then(this.buildMoveAction((byte) 2, (short) 1376, 3, 14, 2166.6667F, 0.0F, this.caster))
                                         .then(this.buildCenterEffect(3, 0, 0.0F, 960.0F))
                                         .then(this.applyTint(4, 0, 0.0F, 0.9375F, 0.075F))
                                         .with(this.spawnAutoEffect(475)),
                                 this.buildControllerAction(-1, 475, 3, 9, 8, 0.5F)
                         )
                                 .then(this.buildMoveAction((byte) 2, (short) 1450, 1, 14, 0.0F, 0.78125F, this.caster))
                                 .then(this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 1666.6666F, 0.0F, this.caster))
                                 .then(this.buildMoveAction((byte) 2, (short) 1407, 2, 14, 0.0F, 0.9375F, this.caster))
                                 .then(this.buildMoveAction((byte) 2, (short) 1376, 2, 14, 1666.6666F, 0.0F, this.caster))
                                 .then(this.buildCenterEffect(2, 0, 0.0F, 800.0F))
                                 .then(this.buildCenterEffect(1, 0, 0.0F, 800.0F))
                                 .then(this.buildCenterEffect(1, 1, 1120.0F, 480.0F))
                                 .then(this.buildCenterEffect(2, 1, 1120.0F, 480.0F))
                                 .then(this.buildControllerCopy(475, 0, 9, 11, 0.25F, 0.0F))
                                 .then(this.buildControllerCopy(475, 1, 9, 11, 0.25F, 0.0F))
                                 .then(this.buildControllerCopy(475, 2, 9, 11, 0.25F, 0.0F))
                                 .with(this.makeWhiteTintAction(30))
                                 .with(this.makeFlagAction(2, true))
                                 .then(this.applyTint(4, 0, 0.9375F, 0.0F, 0.025F))
                                 .then(this.buildDelayAction(4, -32, 0, 1.6F))
                                 .with(this.makeFlagAction(0, false))
                                 .with(this.makeFlagAction(1, false))
                                 .nextStep()
                                 .delay(0.4F)
                                 .beginGroup()
                                 .then(this.buildFadeAction(0.4F, 0.0F))
                                 .with(this.makeHiddenAction(14, true))
                                 .with(this.makeHiddenAction(16, true))
                                 .then(this.buildRefreshAction(16, 1)),
                         this.buildMoveAnimation(16, 2, 8, 0.016F, 0.032F, -0.5F, 0.0F)
                 ),
                 this.applyTint(4, 0, 0.0F, 0.9375F, 0.05F)
         )
                 .with(this.makeHiddenAction(14, false))
                 .with(this.makeHiddenAction(16, false))
                 .with(this.makeFlagAction(0, true))
                 .with(this.makeFlagAction(1, true))
                 .then(this.applyTint(4, 0, 0.75F, 0.0F, 0.05F))
                 .then(this.buildRefreshAction(16, 0))
                 .endGroup()
                 .beginGroup()
                 .endGroup();
      } else {
         // Any type other than fire, grass or water ends here, with pendingSequence unchanged and
         // nothing attached to the scene.
         return this;
      }

      // Reached only by the three handled branches, since the else returns first. In each branch,
      // every refresh action set to 1 for 14 or 16 is followed later by one set to 0, and every
      // hidden action set to true by one set to false.
      this.pendingSequence.attachTo(this.scene.timeline);
      // The scene receives the same object that pendingSequence holds, so the field and the
      // scene's pending chain refer to one sequence.
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
