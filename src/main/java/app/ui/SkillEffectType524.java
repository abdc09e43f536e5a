/*
 * Builds this skill's chain starting from CdFactory.createScaled(0.6F) instead of Chain.create().
 * The chain tints in, moves the caster, centres an effect and spawns effect 689, which controller
 * copies and actions drive. Further actions are inserted, blended and overlaid onto the chain
 * built so far. The last group reverses the tint and the decal fade and ends with refresh 0. The
 * chain is then attached to the scene timeline and set as the scene's pending chain.
 */
package app.ui;

/**
 * Builds a fixed effect chain and plays it in the scene.
 */
public final class SkillEffectType524 extends SkillEffect {
   public SkillEffectType524(Unit caster) {
      super(caster);
   }

   /**
    * The build order is inside out. insert adds controller copy 4 with 0.6 to the first piece,
    * blend adds controller action 3 with 4.5 to that result, and overlay adds a second move
    * animation with no extra value. Actions after each closing parenthesis attach to the combined
    * chain.
    */
   @Override
   public final SkillEffect returnSelf1() {
      // The paired settings reverse at the end: tint 0.0 to 1.0 becomes 1.0 to 0.0, decal fade 0.0
      // to 0.375 becomes 0.375 to 0.0 with the same rgb555ToColor(32767) colour, and refresh 1
      // becomes refresh 0.
      this.pendingSequence = Chains.overlay(
              Sequence.blend(
                      ChainFactory.insert(
                              CdFactory.createScaled(0.6F)
                                      .then(this.applyTint(4, 0, 0.0F, 1.0F, 0.05F))
                                      .then(this.buildMoveAction((byte) 2, (short) 1439, 1, 14, 0.0F, 0.9375F, this.caster))
                                      .then(this.buildMoveAction((byte) 2, (short) 1515, 2, 16, 500.0F, 0.78125F, this.caster))
                                      .then(this.buildCenterEffect(1, 1, 1280.0F, 160.0F))
                                      .with(this.spawnAutoEffect(689))
                                      .then(this.buildControllerCopy(689, 2, 9, 11, 0.5F, 0.0F)),
                              this.buildControllerCopy(689, 4, 9, 11, 0.5F, 0.0F),
                              0.6F
                      )
                              .then(this.buildPositionAction(1, 0.35F))
                              .then(this.buildDecalFade(16, 1.0F, 0.0F, 0.375F, BinaryDecoding.rgb555ToColor(32767)))
                              .then(this.buildMoveAction((byte) 2, (short) 1488, 2, 16, 1000.0F, 0.9921875F, this.caster))
                              .then(this.buildMoveAction((byte) 2, (short) 1488, 2, 16, 1666.6666F, 0.9921875F, this.caster))
                              .then(this.buildMoveAction((byte) 2, (short) 1449, 2, 16, 3000.0F, 0.9921875F, this.caster))
                              .then(this.buildRefreshAction(16, 1))
                              .then(this.buildMoveAnimation(16, 2, 32, 0.0F, 0.032F, 0.19995117F, 0.0F))
                              .then(this.buildControllerAction(-1, 689, 1, 11, 8, 0.5F))
                              .then(this.buildControllerAction(-1, 689, 0, 11, 8, 0.5F)),
                      this.buildControllerAction(-1, 689, 3, 11, 8, 0.5F),
                      4.5F
              ),
              this.buildMoveAnimation(16, 2, 2, 0.0F, 0.032F, 0.19995117F, 0.0F)
      )
              .then(this.buildFadeAction(0.4F, 0.0F))
              .then(this.applyTint(4, 0, 1.0F, 0.0F, 0.05F))
              .then(this.buildDecalFade(16, 1.0F, 0.375F, 0.0F, BinaryDecoding.rgb555ToColor(32767)))
              .then(this.buildRefreshAction(16, 0))
              .endGroup()
              .beginGroup()
              .endGroup();
      // attachTo ties the chain to the scene timeline, and setPendingChain then receives the same
      // object held in pendingSequence.
      this.pendingSequence.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
