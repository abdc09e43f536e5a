/*
 * Builds one long scripted effect sequence for the owner and hands it to Pipeline3. returnSelf1
 * nests chain builders: an opening run of tints, flag changes, a refresh and eight move actions,
 * then a joined pair of move animations framed by decal fades, then a closing run that mirrors the
 * opening. Pipeline2 builds all of this together with a fade action from 0.4 to 0. The result is
 * kept in pendingSequence, attached under Pipeline3.root and then registered.
 */
package app.ui;

public final class ChainBuilder extends SkillEffect {
   public ChainBuilder(Unit owner) {
      super(owner);
   }

   @Override
   public final SkillEffect returnSelf1() {
      (this.pendingSequence = Pipeline2.build(Chains.wrap(ChainJoiner.join(Chains.sequence(Chains.wrap(Chain.create().begin().then(this.buildPositionAction(0, 0.4F)), this.applyTint(2, 0, 0.0F, 1.0F, 0.05F))
            .then(this.applyTint(3, 0, 1.0F, 0.0F, 0.025F)).also(this.makeWhiteTintAction(14)).then(this.buildDelayAction(2, 0, 8, 0.016F)).also(this.makeFlagAction(1, false))
            .also(this.makeFlagAction(0, false)).also(this.makeFlagAction(2, true)).then(this.buildRefreshAction(14, 1))
            .then(this.buildMoveAction((byte)2, (short)1475, 2, 14, 166.66667F, 0.78125F, this.caster))
            .then(this.buildMoveAction((byte)2, (short)1475, 1, 14, 333.33334F, 0.703125F, this.caster))
            .then(this.buildMoveAction((byte)2, (short)1475, 2, 14, 500.0F, 0.7421875F, this.caster))
            .then(this.buildMoveAction((byte)2, (short)1475, 1, 14, 666.6667F, 0.78125F, this.caster))
            .then(this.buildMoveAction((byte)2, (short)1475, 2, 14, 833.3333F, 0.703125F, this.caster))
            .then(this.buildMoveAction((byte)2, (short)1475, 1, 14, 1000.0F, 0.7421875F, this.caster))
            .then(this.buildMoveAction((byte)2, (short)1475, 1, 14, 1166.6666F, 0.9921875F, this.caster))
            .then(this.buildMoveAction((byte)2, (short)1475, 2, 14, 1166.6666F, 0.9921875F, this.caster)).also(this.spawnAutoEffect(285))
            .then(this.buildControllerAction(-1, 285, 1, 9, 8, 0.5F)).then(this.buildControllerAction(-1, 285, 2, 9, 8, 0.5F)).then(this.buildControllerAction(-1, 285, 3, 9, 8, 0.5F))
            .then(this.buildDecalFade(14, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(12))), this.buildMoveAnimation(14, 2, 12, 0.0F, 0.032F, 0.5F, 0.0F), 0.48F)
            .then(this.buildMoveAnimation(16, 2, 3, 0.0F, 0.032F, 0.5F, 0.0F)), this.buildDecalFade(14, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(12))),
            this.applyTint(3, 0, 0.0F, 1.0F, 0.05F)).then(this.applyTint(2, 0, 1.0F, 0.0F, 0.025F)).also(this.makeFlagAction(1, true)).also(this.makeFlagAction(0, true))
            .also(this.makeFlagAction(2, false)).then(this.buildRefreshAction(14, 0)), this.buildFadeAction(0.4F, 0.0F))).attachTo(Pipeline3.root);
      // Registration comes after attachTo, so the sequence already hangs under Pipeline3.root when
      // it is registered.
      Pipeline3.register(this.pendingSequence);
      return this;
   }
}
