/*
 * Builds the caster's chain in three parallel blocks: the first holds only the position action,
 * the second runs moves, center effects and auto effect 368 with its controllers, and the third is
 * empty. ChainFactory.join merges controller index 2 into the second block at 0.8. Chains.overlay
 * lays the rising decal fade over the result, and the falling fade and a 0.6 delay close it. The
 * chain is stored in pendingSequence, attached to Pipeline3.DEFAULT and submitted there rather
 * than through the scene.
 */
package app.ui;

public final class SkillEffectType202 extends SkillEffect {
   public SkillEffectType202(Unit unit) {
      super(unit);
   }

   /**
    * The moves pair up by start offset: 1417 and 1483 at 0, 1376 at 1500, then 1358 and 1471 both
    * at 1583.33, so 1376 begins 83.33 before the last pair. Controller index 0 passes 11 and 9,
    * while indices 1 and 2 pass 9 and 8.
    */
   @Override
   public final SkillEffect returnSelf1() {
      // All controller actions name 368, the id given to spawnAutoEffect, so they must change
      // together. The two decal fades mirror each other, 0 to 0.75 and then 0.75 to 0, with equal
      // 0.25 durations and the same colour value. Editing one end alone leaves the decal at a
      // nonzero level after the chain ends.
      this.pendingSequence = Chains.overlay(ChainFactory.join(
                                                Chain.create()
                                                .beginParallel()
                                                .add(this.buildPositionAction(0, 0.6F))
                                                .end()
                                                .beginParallel()
                                                .add(
                                                   this.buildMoveAction((byte)2, (short)1417, 1, 14, 0.0F, 0.9375F, this.caster)
                                                       )
                                                .add(
                                                   this.buildMoveAction((byte)2, (short)1376, 1, 14, 1500.0F, 0.0F, this.caster)
                                                       )
                                                .add(this.buildCenterEffect(1, 0, 0.0F, 1440.0F))
                                                .add(
                                                   this.buildMoveAction((byte)2, (short)1483, 2, 14, 0.0F, 0.9921875F, this.caster)
                                                       )
                                                .add(this.buildCenterEffect(2, 0, 0.0F, 1440.0F))
                                                .add(
                                                   this.buildMoveAction(
                                                         (byte)2, (short)1358, 1, 14, 1583.3334F, 0.9375F, this.caster
                                                      )
                                                )
                                                .add(
                                                   this.buildMoveAction(
                                                         (byte)2, (short)1471, 2, 14, 1583.3334F, 0.46875F, this.caster
                                                      )
                                                )
                                                .addInstant(this.spawnAutoEffect(368))
                                                .add(this.buildControllerAction(-1, 368, 0, 11, 9, 0.4F))
                                                .add(this.buildControllerAction(-1, 368, 1, 9, 8, 0.4F)),
                                             this.buildControllerAction(-1, 368, 2, 9, 8, 0.4F),
                                             0.8F
                                          ),
                                          this.buildDecalFade(14, 0.25F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(32767))
                                       )
                                       .add(this.buildDecalFade(14, 0.25F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(32767)))
                                       .delay(0.6F)
                                       .end()
                                       .beginParallel()
                                       .end();
      // Attached to the default pipeline and then submitted, in the same order as the other preset
      // chains.
      this.pendingSequence.attach(Pipeline3.DEFAULT);
      // Submitted only after attach, so the pipeline receives a chain already bound to
      // Pipeline3.DEFAULT.
      Pipeline3.submit(this.pendingSequence);
      return this;
   }
}
