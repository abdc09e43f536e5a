/*
 * Two skill animations for one caster, sharing caster.stage as a counter. returnSelf1 builds a
 * long chain of position, caster move and center steps together with effects 512 and 285, followed
 * by target moves and a fade. It starts the chain, registers it with the scene and resets stage to
 * 0. returnSelf2 builds and starts a shorter chain on effect 511 only when stage is not positive,
 * then sets stage to 1; otherwise it just increments stage.
 */
package app.ui;

public final class WorkflowStage extends SkillEffect {
  public WorkflowStage(Unit caster1) {
    super(caster1);
  }

  @Override
  public final SkillEffect returnSelf1() {
    // The eight target moves (id 1475) have a fifth argument rising in steps of about 166.67, from
    // 166.67 to 1166.67. The last two both use 1166.67, with a third argument of 1 and then 2.
    // Controller actions use indexes 0 to 2 on effect 512 and 1 to 3 on effect 285.
    pendingSequence =
        Sequences.simpleAction(
                Sequences.simpleAction(
                        Chain.create()
                            .beginParallel()
                            .then(buildPositionAction(1, 0.4F))
                            .close()
                            .beginParallel()
                            .then(
                                buildMoveAction(
                                    (byte) 2,
                                    (short) 1407,
                                    2,
                                    16,
                                    0.0F,
                                    0.9375F,
                                    caster))
                            .then(
                                buildMoveAction(
                                    (byte) 2,
                                    (short) 1376,
                                    2,
                                    16,
                                    666.6667F,
                                    0.0F,
                                    caster))
                            .then(
                                buildMoveAction(
                                    (byte) 2,
                                    (short) 1705,
                                    1,
                                    16,
                                    500.0F,
                                    0.9375F,
                                    caster))
                            .then(buildCenterEffect(2, 0, 0.0F, 480.0F))
                            .or(spawnAutoEffect(512))
                            .or(spawnAutoEffect(285)),
                        buildControllerAction(-1, 512, 0, 11, 11, 0.25F),
                        0.4F)
                    .then(buildScaleAnimation(16, 2, 2, 0.0F, 0.064F, 0.30004883F, -0.30004883F))
                    .then(buildControllerAction(-1, 512, 1, 11, 11, 0.5F)),
                buildControllerAction(-1, 512, 2, 11, 11, 0.5F),
                0.2F)
            .then(
                buildMoveAction(
                    (byte) 2, (short) 1475, 2, 16, 166.66667F, 0.78125F, target))
            .then(
                buildMoveAction(
                    (byte) 2, (short) 1475, 1, 16, 333.33334F, 0.703125F, target))
            .then(
                buildMoveAction(
                    (byte) 2, (short) 1475, 2, 16, 500.0F, 0.7421875F, target))
            .then(
                buildMoveAction(
                    (byte) 2, (short) 1475, 1, 16, 666.6667F, 0.78125F, target))
            .then(
                buildMoveAction(
                    (byte) 2, (short) 1475, 2, 16, 833.3333F, 0.703125F, target))
            .then(
                buildMoveAction(
                    (byte) 2, (short) 1475, 1, 16, 1000.0F, 0.7421875F, target))
            .then(
                buildMoveAction(
                    (byte) 2, (short) 1475, 1, 16, 1166.6666F, 0.9921875F, target))
            .then(
                buildMoveAction(
                    (byte) 2, (short) 1475, 2, 16, 1166.6666F, 0.9921875F, target))
            .then(buildControllerAction(-1, 285, 1, 11, 11, 0.5F))
            .then(buildControllerAction(-1, 285, 2, 11, 11, 0.5F))
            .then(buildControllerAction(-1, 285, 3, 11, 11, 0.5F))
            .close()
            .then(buildFadeAction(0.4F, 0.0F))
            .close()
            .close()
            .close()
            .close()
            .beginParallel()
            .then(buildDecalAlpha(14, 4))
            .close()
            .beginParallel()
            .close();
    // As in returnSelf2, the chain is started before the scene receives it as pending.
    pendingSequence.start(scene.timeline);
    scene.setPendingChain(pendingSequence);
    // Resetting stage to 0 makes the next returnSelf2 call build its chain again instead of only
    // counting.
    caster.stage = 0;
    return this;
  }

  @Override
  public final SkillEffect returnSelf2() {
    // After returnSelf2 has set stage to 1, further calls give 2, 3 and so on without building
    // anything, until returnSelf1 resets stage.
    if (caster.stage > 0) {
      ++caster.stage;
      return this;
    } else {
      // The shorter chain blends caster moves, two center effects and a decal step with effect 511
      // and controller index 0. Chains.build then adds index 1, followed by a fade.
      pendingSequence =
          Chains.build(
                  Sequences.simpleAction(
                      Chain.create()
                          .beginParallel()
                          .then(buildPositionAction(0, 0.4F))
                          .close()
                          .beginParallel()
                          .then(
                              buildMoveAction(
                                  (byte) 2, (short) 1407, 2, 14, 500.0F, 0.9375F, caster))
                          .then(
                              buildMoveAction(
                                  (byte) 2,
                                  (short) 1376,
                                  2,
                                  14,
                                  1333.3334F,
                                  0.0F,
                                  caster))
                          .then(buildCenterEffect(2, 0, 0.0F, 1120.0F))
                          .then(buildCenterEffect(2, 1, 800.0F, 480.0F))
                          .then(buildDecalAlpha(14, 3))
                          .or(spawnAutoEffect(511)),
                      buildControllerAction(-1, 511, 0, 9, 8, 0.5F),
                      0.2F),
                  buildControllerAction(-1, 511, 1, 9, 8, 0.5F))
              .then(buildFadeAction(0.4F, 0.0F))
              .close()
              .beginParallel()
              .close();
      pendingSequence.start(scene.timeline);
      scene.setPendingChain(pendingSequence);
      // Setting stage to 1 sends later calls into the counting branch above.
      caster.stage = 1;
      return this;
    }
  }
}
