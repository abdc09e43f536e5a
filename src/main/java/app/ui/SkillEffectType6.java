/*
 * Builds the caster's skill sequence from a base scaled to 0.6. It plays moves 1430 and 1432 and
 * effect 166, combined at 0.4 with a controller copy, then three controller actions, a scale pulse
 * and move 1433, and closes with a fade. The result is built with Pipeline3.defaultSettings and
 * then submitted to Pipeline3.
 */
package app.ui;

public final class SkillEffectType6 extends SkillEffect {
   public SkillEffectType6(Unit unit) {
      super(unit);
   }

   /**
    * Refresh 16 is set to 1 before the scale pulse and back to 0 after the fade, so the two calls
    * stay paired.
    */
   @Override
   public final SkillEffect returnSelf1() {
      // The chain starts scaled to 0.6 and spawns effect 166 alongside the first move.
      this.pendingSequence = StageLinker.append(ChainFactory.wrap(CdFactory.createScaled(0.6F).with(spawnAutoEffect(166))
                  .then(buildMoveAction((byte) 2, (short) 1432, 1, 16, 166.66667F, 0.0F, caster))
                  .then(buildMoveAction((byte) 2, (short) 1430, 2, 16, 0.0F, 0.9375F, caster)),
                  buildControllerCopy(166, 0, 9, 11, 0.5F, 0.0F), 0.4F)
                  .then(buildPositionAction(1, 0.4F)).then(buildControllerAction(-1, 166, 1, 11, 8, 0.5F))
                  .then(buildControllerAction(-1, 166, 2, 11, 8, 0.5F))
                  .then(buildControllerAction(-1, 166, 3, 11, 8, 0.0F)).then(buildRefreshAction(16, 1))
                  .then(buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
                  .then(buildMoveAction((byte) 2, (short) 1431, 1, 16, 250.0F, 0.8984375F, caster)),
                  buildMoveAction((byte) 2, (short) 1433, 2, 16, 0.0F, 0.9375F, caster))
                  .then(buildFadeAction(0.4F, 0.0F)).then(buildRefreshAction(16, 0)).endGroup().beginGroup()
                  .endGroup();
      this.pendingSequence.build(Pipeline3.defaultSettings);
      Pipeline3.submit(this.pendingSequence);
      return this;
   }
}
