/*
 * Builds one long skill animation in returnSelf1 and hands it to Pipeline3 rather than to the
 * scene. The chain starts with Chain.create() and is wrapped outward by join, blend, overlay and
 * combine calls, each adding one action. It carries 14 buildMoveAction calls, effect number 718
 * (used by spawnAutoEffect and six controller actions), and state changes that are set early and
 * reversed near the end: hidden flag 18, flags 0 and 1, tints and a decal fade. After assembly the
 * sequence is attached to Pipeline3.DEFAULT and submitted.
 */
package app.ui;

/**
 * The class is final and holds only a constructor and one override, so all of its behaviour is in
 * returnSelf1.
 */
public final class SkillEffectType551 extends SkillEffect {
   /**
    * The unit goes to SkillEffect; every buildMoveAction call below reads it back through the
    * inherited caster field.
    */
   public SkillEffectType551(Unit unit) {
      super(unit);
   }

   /**
    * Of the 14 buildMoveAction calls, nine use 1426. Their third argument alternates 1, 2, 1, …
    * and their fifth rises from 0.0F to 1166.6666F, mostly in steps of about 133.33; the one
    * exception is 400.0F to 583.3333F, a step of 183.33. Paired calls reverse each other:
    * applyTint(4, 0, …) goes 0.0F to 1.0F at the start and 1.0F to 0.0F at the end,
    * makeHiddenAction(18, …) goes true then false, flags 0 and 1 go false then true, and
    * buildRefreshAction(16, …) goes 1 then 0.
    */
   @Override
   public final SkillEffect returnSelf1() {
      // Traced from the inside out: ChainFactory.join adds controller 3 with 0.4F, the inner
      // Sequence.blend adds controller 4 with 1.0F, and the outer one adds controller 0 with 4.2F,
      // which is 0.4 past the 3.8F delay placed before it. Chains.overlay adds applyTint(3, 0,
      // 0.0F, 1.0F, …), the reverse of the (1.0F, 0.0F) tint after that delay.
      // ChainCombiner.combineChains adds the closing decal fade (0.5F to 0.0F, the reverse of the
      // earlier 0.0F to 0.5F with the same color). Pipeline2.combine adds buildFadeAction(0.4F,
      // 0.0F) last.
      this.pendingSequence = Pipeline2.combine(
                  ChainCombiner.combineChains(
                           Chains.overlay(
                              Sequence.blend(
                                 Sequence.blend(
                                    ChainFactory.join(
                                                Chain.create()
                                                .beginParallel()
                                                .add(
                                                   this.buildMoveAction((byte)2, (short)1976, 1, 16, 500.0F, 0.9921875F, this.caster)
                                                       )
                                                .addInstant(this.makeWhiteTintAction(24))
                                                .add(this.buildPositionAction(1, 0.4F))
                                                .end()
                                                .beginParallel()
                                                .add(this.applyTint(4, 0, 0.0F, 1.0F, 0.075F))
                                                .addInstant(this.makeHiddenAction(18, true))
                                                .end()
                                                .beginParallel()
                                                .addInstant(this.makeFlagAction(2, true))
                                                .addInstant(this.makeFlagAction(0, false))
                                                .addInstant(this.makeFlagAction(1, false))
                                                .addInstant(this.spawnAutoEffect(718)),
                                             this.buildControllerAction(-1, 718, 3, 11, 8, 0.5F),
                                             0.4F
                                          )
                                          .add(
                                             this.buildMoveAction((byte)2, (short)1426, 1, 16, 0.0F, 0.78125F, this.caster)
                                          )
                                          .add(
                                             this.buildMoveAction(
                                                   (byte)2, (short)1426, 2, 16, 133.33333F, 0.8203125F, this.caster
                                                )
                                          )
                                          .add(
                                             this.buildMoveAction(
                                                   (byte)2, (short)1426, 1, 16, 266.66666F, 0.9375F, this.caster
                                                )
                                          )
                                          .add(
                                             this.buildMoveAction(
                                                   (byte)2, (short)1426, 2, 16, 400.0F, 0.78125F, this.caster
                                                )
                                          )
                                          .add(
                                             this.buildMoveAction(
                                                   (byte)2, (short)1426, 1, 16, 583.3333F, 0.7421875F, this.caster
                                                )
                                          )
                                          .add(
                                             this.buildMoveAction(
                                                   (byte)2, (short)1426, 2, 16, 666.6667F, 0.859375F, this.caster
                                                )
                                          )
                                          .add(
                                             this.buildMoveAction(
                                                   (byte)2, (short)1426, 1, 16, 800.0F, 0.78125F, this.caster
                                                )
                                          )
                                          .add(
                                             this.buildMoveAction(
                                                   (byte)2, (short)1426, 2, 16, 933.3333F, 0.9921875F, this.caster
                                                )
                                          )
                                          .add(
                                             this.buildMoveAction(
                                                   (byte)2, (short)1426, 1, 16, 1166.6666F, 0.9921875F, this.caster
                                                )
                                          )
                                          .add(
                                             this.buildMoveAction(
                                                   (byte)2, (short)1439, 0, 16, 666.6667F, 0.9921875F, this.caster
                                                )
                                          )
                                          .add(
                                             this.buildMoveAction(
                                                   (byte)2, (short)1439, 1, 16, 1333.3334F, 0.9921875F, this.caster
                                                )
                                          )
                                          .add(this.buildCenterEffect(0, 0, 656.0F, 1600.0F))
                                          .add(this.buildCenterEffect(1, 0, 1296.0F, 2240.0F))
                                          .add(
                                             this.buildMoveAction(
                                                (byte)2, (short)1413, 1, 16, 3333.3333F, 0.9921875F, this.caster
                                             )
                                          )
                                          .add(
                                             this.buildMoveAction(
                                                (byte)2, (short)1507, 2, 16, 3166.6667F, 0.9921875F, this.caster
                                             )
                                          )
                                          .add(this.buildDelayAction(2, 0, 8, 0.032F))
                                          .add(this.buildControllerAction(-1, 718, 5, 11, 8, 0.25F)),
                                       this.buildControllerAction(-1, 718, 4, 11, 8, 0.25F),
                                       1.0F
                                    )
                                    .add(this.buildDecalFade(16, 1.25F, 0.0F, 0.5F, BinaryDecoding.rgb555ToColor(31)))
                                    .add(this.buildRefreshAction(16, 1))
                                    .end()
                                    .end()
                                    .beginSequence()
                                    .delay(3.8F)
                                    .beginParallel()
                                    .add(this.applyTint(3, 0, 1.0F, 0.0F, 0.075F))
                                    .add(
                                       this.buildScaleAnimation(
                                          16, 2, 6, 0.0F, 0.064F, 0.100097656F, -0.100097656F
                                       )
                                    )
                                    .add(this.buildControllerAction(-1, 718, 2, 11, 8, 0.5F)),
                                 this.buildControllerAction(-1, 718, 0, 11, 8, 0.5F),
                                 4.2F
                              )
                              .add(this.buildControllerAction(-1, 718, 1, 11, 8, 0.5F)),
                           this.applyTint(3, 0, 0.0F, 1.0F, 0.075F)
                        ),
                        this.buildDecalFade(16, 0.75F, 0.5F, 0.0F, BinaryDecoding.rgb555ToColor(31))
                     )
                     .addInstant(this.makeFlagAction(1, true))
                     .addInstant(this.makeFlagAction(0, true))
                     .end()
                     .beginParallel()
                     .add(this.applyTint(4, 0, 1.0F, 0.0F, 0.075F))
                     .add(this.buildRefreshAction(16, 0))
                     .addInstant(this.makeHiddenAction(18, false)),
                  this.buildFadeAction(0.4F, 0.0F)
               );
      // attach binds the finished sequence to Pipeline3.DEFAULT before submit receives it. The
      // scene field is not used anywhere in this method.
      this.pendingSequence.attach(Pipeline3.DEFAULT);
      // submit gets the same object held in pendingSequence, so later reads of that field see what
      // was submitted.
      Pipeline3.submit(this.pendingSequence);
      // Returning this lets callers chain calls on the effect they just built.
      return this;
   }
}
