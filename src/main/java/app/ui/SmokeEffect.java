/*
 * Builds the smoke skill's animation as a single chained sequence. It starts from a 0.6-scaled
 * base with a tint rising from 0 to 1, runs moves and centered effects, and spawns effect 362.
 * Then come two mirrored groups at speeds 0.6 and 1.2. The chain is stored, attached to the scene
 * timeline, and set as the scene's pending chain.
 */
package app.ui;

public final class SmokeEffect extends SkillEffect {
   public SmokeEffect(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // Decal fades go from 0 to 0.75 and back to 0. Refresh 16 is set to 1 and later reset to 0,
      // and the closing tint reverses the opening one from 1 to 0.
      Chain effectChain = Factory3.create(CdFactory.createScaled(0.6F).then(applyTint(4, 0, 0.0F, 1.0F, 0.075F)).then(buildMoveAction((byte)2, (short)1439, 1, 16, 166.66667F, 0.625F, this.caster)).then(buildMoveAction((byte)2, (short)1717, 2, 16, 0.0F, 0.9375F, this.caster)).then(buildMoveAction((byte)2, (short)1376, 2, 16, 1333.3334F, 0.0F, this.caster)).then(buildCenterEffect(2, 0, 0.0F, 320.0F)).then(buildCenterEffect(2, 0, 640.0F, 480.0F)).then(buildCenterEffect(2, 1, 0.0F, 480.0F)).then(buildCenterEffect(2, 1, 640.0F, 640.0F)).then(buildMoveAction((byte)2, (short)1488, 1, 16, 1333.3334F, 0.703125F, this.caster)).then(buildMoveAction((byte)2, (short)1700, 2, 16, 1333.3334F, 0.9375F, this.caster)).then(buildMoveAction((byte)2, (short)1488, 1, 16, 1666.6666F, 0.703125F, this.caster)).then(buildMoveAction((byte)2, (short)1700, 2, 16, 1666.6666F, 0.9375F, this.caster)).orWith(spawnAutoEffect(362)).then(buildControllerCopy(362, 1, 9, 11, 0.5F, 0.0F)).then(buildControllerCopy(362, 2, 9, 11, 0.5F, 0.0F)).mirror().speed(0.6F).group().then(buildPositionAction(1, 0.4F)).end().end().mirror().speed(1.2F).group().then(buildMoveAnimation(16, 2, 4, 0.032F, 0.032F, 0.5F, 0.0F)).then(buildControllerAction(-1, 362, 0, 11, 8, 0.5F)).then(buildRefreshAction(16, 1)), buildDecalFade(16, 1.0F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(32767))).then(buildDecalFade(16, 1.0F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(32767))).then(buildFadeAction(0.4F, 0.0F)).then(applyTint(4, 0, 1.0F, 0.0F, 0.075F)).then(buildRefreshAction(16, 0)).end().group().end();
      this.pendingSequence = effectChain;
      // The chain must be stored before this, because the scene is then given the stored field.
      effectChain.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
