/*
 * Builds and starts a skill's visual sequence for a unit. The sequence combines tints, flag
 * changes, hiding of items 14 and 16, two moves, an auto effect and controller steps, all
 * separated by delays. It is stored in pendingSequence, built and submitted.
 */
package app.ui;

public final class StageBuilderB extends SkillEffect {
   public StageBuilderB(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // Flags 0 and 1 are cleared and items 14 and 16 are hidden early, then all four are restored
      // in the last group. Flag 2 stays set. The tint runs from 0 to 0.8125 and back twice.
      this.pendingSequence = StageLinker.append(StageMerger.merge(Chain.newChain().beginGroup().with(makeWhiteTintAction(25))
                  .with(makeFlagAction(2, true)), applyTint(4, 0, 0.0F, 0.8125F, 0.05F)).with(makeFlagAction(0, false))
                  .with(makeFlagAction(1, false)).endGroup().beginGroup().then(buildDelayAction(1, 0, 32, 0.96F))
                  .then(applyTint(3, 0, 0.8125F, 0.0F, 0.05F))
                  .with(makeHiddenAction(14, true)).with(makeHiddenAction(16, true))
                  .then(buildMoveAction((byte) 2, (short) 1471, 1, 16, 0.0F, 0.9375F, caster))
                  .then(buildMoveAction((byte) 2, (short) 1473, 2, 14, 750.0F, 0.9375F, caster)).with(spawnAutoEffect(438))
                  .then(buildControllerAction(-1, 438, 2, 0, 8, 0.5F)).then(buildControllerAction(-1, 438, 3, 0, 8, 0.5F))
                  .pause().delay(0.4F).beginGroup().delay(0.6F).endGroup()
                  .endGroup().pause().delay(0.8F).beginGroup().then(buildControllerAction(-1, 438, 0, 9, 8, 0.4F)),
                  applyTint(3, 0, 0.0F, 0.8125F, 0.075F))
                  .with(makeHiddenAction(14, false)).with(makeHiddenAction(16, false)).with(makeFlagAction(0, true))
                  .with(makeFlagAction(1, true))
                  .then(applyTint(2, 0, 0.8125F, 0.0F, 0.025F)).delay(0.6F).endGroup().beginGroup().endGroup();
      // The sequence is built with the default settings before it is submitted, and returning this
      // allows calls to be chained.
      this.pendingSequence.build(Pipeline3.defaultSettings);
      Pipeline3.submit(this.pendingSequence);
      return this;
   }
}
