/*
 * Builds this move's animation as one chain and submits it to Pipeline3. Auto effect 452 is
 * spawned after three moves, and copies of its controller are placed at fixed offsets through
 * nested Sequence.insertAt calls. A second run of moves and a center effect is appended through
 * StageLinker.append, and a fade closes the last group.
 */
package app.ui;

public final class SkillEffectType285 extends SkillEffect {
   public SkillEffectType285(Unit unit) {
      super(unit);
   }

   /**
    * The first group's copies pass 11 then 9, and the later ones 9 then 11, all with 0.5 and 360.
    * One copy is handed to StageLinker.append with no offset. Each offset applies to the chain its
    * insertAt wraps, so where a call sits in the nesting decides which group it lands in.
    */
   @Override
   public final SkillEffect returnSelf1() {
      // Nested insertAt calls run inside out, so the innermost group gets controller copies at
      // offsets 0.06 to 0.36, then the appended run gets 0.06 to 0.3 and finally 0.9.
      this.pendingSequence = Sequence.insertAt(Sequence.insertAt(Sequence.insertAt(Sequence.insertAt(Sequence.insertAt(
            ChainFactory.wrap(StageLinker.append(Sequence.insertAt(Sequence.insertAt(Sequence.insertAt(Sequence.insertAt(Sequence.insertAt(
            ChainFactory.wrap(Chain.newChain()
                  .beginGroup().then(buildMoveAction((byte) 2, (short) 1510, 1, 16, 0.0F, 0.8984375F, caster))
                  .then(buildMoveAction((byte) 2, (short) 1452, 2, 14, 666.6667F, 0.9375F, caster))
                  .then(buildMoveAction((byte) 2, (short) 1452, 1, 14, 750.0F, 0.9375F, caster)).with(spawnAutoEffect(452)),
                  buildControllerCopy(452, 0, 11, 9, 0.5F, 360.0F), 0.06F),
                  buildControllerCopy(452, 0, 11, 9, 0.5F, 360.0F), 0.12F),
                  buildControllerCopy(452, 0, 11, 9, 0.5F, 360.0F), 0.18F),
                  buildControllerCopy(452, 0, 11, 9, 0.5F, 360.0F), 0.24F),
                  buildControllerCopy(452, 0, 11, 9, 0.5F, 360.0F), 0.3F),
                  buildControllerCopy(452, 0, 11, 9, 0.5F, 360.0F), 0.36F),
                  buildControllerCopy(452, 0, 11, 9, 0.5F, 360.0F)),
                  buildControllerCopy(452, 0, 9, 11, 0.5F, 360.0F), 0.06F),
                  buildControllerCopy(452, 0, 9, 11, 0.5F, 360.0F), 0.12F)
                  .then(buildMoveAction((byte) 2, (short) 1510, 1, 14, 0.0F, 0.8984375F, caster))
                  .then(buildMoveAction((byte) 2, (short) 1455, 2, 16, 500.0F, 0.9375F, caster))
                  .then(buildMoveAction((byte) 2, (short) 1376, 2, 16, 1833.3334F, 0.0F, caster))
                  .then(buildCenterEffect(2, 0, 0.0F, 1600.0F)),
                  buildControllerCopy(452, 0, 9, 11, 0.5F, 360.0F), 0.18F),
                  buildControllerCopy(452, 0, 9, 11, 0.5F, 360.0F), 0.24F),
                  buildControllerCopy(452, 0, 9, 11, 0.5F, 360.0F), 0.3F),
                  buildControllerCopy(452, 0, 9, 11, 0.5F, 360.0F), 0.9F).then(buildFadeAction(0.4F, 0.0F))
                  .endGroup().endGroup().endGroup().beginGroup().endGroup();
      // The sequence must be built before it is submitted to the pipeline.
      this.pendingSequence.build(Pipeline3.defaultSettings);
      // Submit receives the chain already built with the default settings.
      Pipeline3.submit(this.pendingSequence);
      // Returns itself so callers can chain.
      return this;
   }
}
