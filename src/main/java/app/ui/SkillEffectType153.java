/*
 * Moves the caster through five actions with two center effects and spawns auto effect 317 with
 * seven controllers, then hides, flags, tints and decals parts of the unit before undoing those
 * changes. The chain grows from the inside out: ChainFactory.join adds controller 4 with 1.4 to a
 * parallel group holding the moves and controllers 5, 1, 2, 3, 6 and 0. The inner Sequence.blend
 * then adds tint 2 with 1.48, and the outer one adds a scale animation with 2.88. Between the two
 * blends come the instant hide and flag steps, the decal fade-in and refresh 16 to 1. After the
 * outer blend, a final parallel group runs a decal fade-out with the same 0.75 and colour as the
 * fade-in, alongside a fade and refresh 16 to 0, followed by an empty group. The result is stored
 * in pendingSequence, attached to Pipeline3.DEFAULT and submitted.
 */
package app.ui;

/**
 * Chain that hides parts of the unit, tints and decals it, and restores all of it at the end.
 */
public final class SkillEffectType153 extends SkillEffect {
   /**
    * Only hands the unit to SkillEffect; this class builds no chain until returnSelf1 runs.
    */
   public SkillEffectType153(Unit unit) {
      super(unit);
   }

   /**
    * Paired steps must stay paired, or the unit stays altered after the chain. Hidden 14 and 16 go
    * true then false. Flags 0 and 1 go false then true. Tint 2 runs 0 to 0.8125 and then back.
    * Decal 14 runs 0 to 0.625 and then back, and refresh 16 goes 1 then 0. The tint fades back
    * with step 0.1 against 0.075 on the way in. Flag 2 is set true and not reset here.
    */
   @Override
   public final SkillEffect returnSelf1() {
      // All seven controller actions name 317, the id passed to spawnAutoEffect. The restore steps
      // follow the blend with scale animation 2.88, so they run only after the hide and tint
      // phase.
      this.pendingSequence = Sequence.blend(
                                    Sequence.blend(
                                       ChainFactory.join(
                                                   Chain.create()
                                                   .beginParallel()
                                                   .add(this.buildPositionAction(0, 0.4F))
                                                   .addInstant(this.makeWhiteTintAction(0))
                                                   .addInstant(this.makeFlagAction(2, true))
                                                   .end()
                                                   .beginParallel()
                                                   .add(
                                                      this.buildMoveAction(
                                                         (byte)2, (short)1497, 1, 14, 0.0F, 0.9375F, this.caster
                                                      )
                                                   )
                                                   .add(
                                                      this.buildMoveAction(
                                                         (byte)2, (short)1376, 1, 14, 1166.6666F, 0.0F, this.caster
                                                      )
                                                   )
                                                   .add(this.buildCenterEffect(1, 0, 0.0F, 960.0F))
                                                   .add(
                                                      this.buildMoveAction(
                                                         (byte)2, (short)1475, 1, 14, 1333.3334F, 0.9375F, this.caster
                                                      )
                                                   )
                                                   .add(
                                                      this.buildMoveAction(
                                                         (byte)2, (short)1418, 3, 14, 1083.3334F, 0.859375F, this.caster
                                                      )
                                                   )
                                                   .add(
                                                      this.buildMoveAction(
                                                         (byte)2, (short)1376, 3, 14, 3000.0F, 0.0F, this.caster
                                                      )
                                                   )
                                                   .add(this.buildCenterEffect(3, 1, 2240.0F, 640.0F))
                                                   .addInstant(this.spawnAutoEffect(317))
                                                   .add(this.buildControllerAction(-1, 317, 5, 9, 8, 0.5F))
                                                   .add(this.buildControllerAction(-1, 317, 1, 9, 8, 0.5F))
                                                   .add(this.buildControllerAction(-1, 317, 2, 9, 8, 0.5F))
                                                   .add(this.buildControllerAction(-1, 317, 3, 9, 8, 0.5F))
                                                   .add(this.buildControllerAction(-1, 317, 6, 9, 8, 0.5F))
                                                   .add(this.buildControllerAction(-1, 317, 0, 9, 8, 0.5F)),
                                                this.buildControllerAction(-1, 317, 4, 9, 8, 0.5F),
                                                1.4F
                                             ),
                                             this.applyTint(2, 32767, 0.0F, 0.8125F, 0.075F),
                                             1.48F
                                          )
                                          .addInstant(this.makeHiddenAction(14, true))
                                          .addInstant(this.makeHiddenAction(16, true))
                                          .addInstant(this.makeFlagAction(0, false))
                                          .addInstant(this.makeFlagAction(1, false))
                                          .add(this.buildDecalFade(14, 0.75F, 0.0F, 0.625F, BinaryDecoding.rgb555ToColor(31)))
                                          .add(this.buildRefreshAction(16, 1)),
                                       this.buildScaleAnimation(14, 2, 1, 0.032F, 0.16F, 0.30004883F, -0.30004883F),
                                       2.88F
                                    )
                                    .addInstant(this.makeFlagAction(0, true))
                                    .addInstant(this.makeFlagAction(1, true))
                                    .add(this.applyTint(2, 32767, 0.8125F, 0.0F, 0.1F))
                                    .addInstant(this.makeHiddenAction(14, false))
                                    .addInstant(this.makeHiddenAction(16, false))
                                    .end()
                                    .end()
                                    .end()
                                    .beginParallel()
                                    .add(this.buildDecalFade(14, 0.75F, 0.625F, 0.0F, BinaryDecoding.rgb555ToColor(31)))
                                    .add(this.buildFadeAction(0.4F, 0.0F))
                                    .add(this.buildRefreshAction(16, 0))
                                    .end()
                                    .beginParallel()
                                    .end();
      // attach is called on the field after the whole expression has been assigned to it. The
      // chain attached to DEFAULT is therefore the same object submitted next, and a new chain
      // built without reassigning pendingSequence would not be the one submitted.
      this.pendingSequence.attach(Pipeline3.DEFAULT);
      // Submission comes last, after the layer is set, so the chain handed to Pipeline3 already
      // carries DEFAULT. Each call of returnSelf1 starts from Chain.create(), so a second call
      // builds and submits a new chain rather than the previous one.
      Pipeline3.submit(this.pendingSequence);
      // Returns the effect, not the chain, so callers reach the submitted chain through
      // pendingSequence.
      return this;
   }
}
