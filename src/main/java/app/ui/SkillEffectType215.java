/*
 * Builds one skill animation for the caster, in which a long main chain is overlaid with repeated
 * pulses, and queues it on the scene. The main chain spawns auto effect 381, drives its
 * controllers 0 to 3, tints, and moves the caster. Five Sequence.blend layers wrap it, and
 * Chains.append adds a closing decal fade and a 0.4 fade. returnSelf1 keeps the result in the
 * inherited pendingSequence, binds it to scene.timeline, and only then passes it to
 * scene.setPendingChain.
 */
package app.ui;

public final class SkillEffectType215 extends SkillEffect {
   public SkillEffectType215(Unit unit) {
      super(unit);
   }

   /**
    * Read the nesting from the inside out. ChainFactory.schedule takes the main chain, a decal
    * fade from 0 to 0.5 and the offset 0.32. Each enclosing blend takes the chain built so far,
    * one more fade or tint, and the next offset. Decal fades on 14 and tints with first argument 4
    * alternate between rising to 0.5 and falling back to 0. Controllers 2 and 3 of 381 are driven
    * three times: once in the main chain, then after the upward tints following the 0.64 and 1.28
    * blends. Each 1376 move ends with 0 and shares its third argument with 1540 (1) or 1541 (2).
    */
   @Override
   public final SkillEffect returnSelf1() {
      // Each blend starts its layer at 0.32, 0.64, 0.96, 1.28 and 1.6, so the white decal fades
      // and tints pulse in step every 0.32 time units after the main chain starts.
      this.pendingSequence = Chains.append(
            Sequence.blend(
                  Sequence.blend(
                        Sequence.blend(
                              Sequence.blend(
                                    ChainFactory.schedule(
                                          Chain.obtain()
                                             .beginGroup()
                                             .then(this.buildPositionAction(0, 0.4F))
                                             .with(this.spawnAutoEffect(381))
                                             .then(this.buildControllerAction(-1, 381, 0, 9, 8, 0.625F))
                                             .then(this.buildControllerAction(-1, 381, 1, 9, 8, 0.625F))
                                             .then(this.applyTint(4, 32767, 0.0F, 0.5F, 0.05F))
                                             .then(this.buildMoveAction((byte)2, (short)1540, 1, 14, 0.0F, 0.859375F, this.caster))
                                             .then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 2166.6667F, 0.0F, this.caster))
                                             .then(this.buildCenterEffect(1, 1, 1440.0F, 640.0F))
                                             .then(this.buildMoveAction((byte)2, (short)1541, 2, 14, 0.0F, 0.8984375F, this.caster))
                                             .then(this.buildMoveAction((byte)2, (short)1376, 2, 14, 750.0F, 0.0F, this.caster))
                                             .then(this.buildControllerAction(-1, 381, 2, 9, 8, 0.5F))
                                             .then(this.buildControllerAction(-1, 381, 3, 9, 8, 0.5F)),
                                          this.buildDecalFade(14, 0.25F, 0.0F, 0.5F, BinaryDecoding.rgb555ToColor(32767)),
                                          0.32F
                                       )
                                       .then(this.buildDecalFade(14, 0.5F, 0.5F, 0.0F, BinaryDecoding.rgb555ToColor(32767))),
                                    this.applyTint(4, 32767, 0.5F, 0.0F, 0.05F),
                                    0.64F
                                 )
                                 .then(this.applyTint(4, 32767, 0.0F, 0.5F, 0.05F))
                                 .then(this.buildControllerAction(-1, 381, 2, 9, 8, 0.5F))
                                 .then(this.buildControllerAction(-1, 381, 3, 9, 8, 0.5F)),
                              this.buildDecalFade(14, 0.5F, 0.0F, 0.5F, BinaryDecoding.rgb555ToColor(32767)),
                              0.96F
                           )
                           .then(this.applyTint(4, 32767, 0.5F, 0.0F, 0.05F)),
                        this.buildDecalFade(14, 0.5F, 0.5F, 0.0F, BinaryDecoding.rgb555ToColor(32767)),
                        1.28F
                     )
                     .then(this.applyTint(4, 32767, 0.0F, 0.5F, 0.05F))
                     .then(this.buildControllerAction(-1, 381, 2, 9, 8, 0.5F))
                     .then(this.buildControllerAction(-1, 381, 3, 9, 8, 0.5F)),
                  this.buildDecalFade(14, 0.5F, 0.0F, 0.5F, BinaryDecoding.rgb555ToColor(32767)),
                  1.6F
               )
               .then(this.applyTint(4, 32767, 0.5F, 0.0F, 0.05F)),
            this.buildDecalFade(14, 0.5F, 0.5F, 0.0F, BinaryDecoding.rgb555ToColor(32767))
         )
         .then(this.buildFadeAction(0.4F, 0.0F))
         .end()
         .beginGroup()
         .end();
      // Binding must happen before play so the sequence resolves its targets against the scene
      // root.
      this.pendingSequence.bindTo(this.scene.timeline);
      // The scene receives the same object already stored in pendingSequence and bound above.
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
