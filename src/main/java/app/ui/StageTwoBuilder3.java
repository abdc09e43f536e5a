/*
 * Defines a skill effect whose returnSelf1 builds a long chain with ChainFactory.join in the
 * middle and queues it on the scene. Hidden 14 and 16 and flags 0 and 1 are switched during the
 * middle stretch and switched back near the end.
 */
package app.ui;

public final class StageTwoBuilder3 extends SkillEffect {

  public StageTwoBuilder3(Unit unit) {
    super(unit);
  }

  // Builds the animation sequence and hands it to the scene.
  @Override
  public final SkillEffect returnSelf1() {
    // Read it from the innermost call outward. There is a position, two moves on 3, a centre
    // effect, and a tint rising to 0.9375 with effect 475 spawned. Then come a 475 controller,
    // moves and centre effects on 1 and 2, and three 475 controller copies. A white tint and flag
    // 2 run in parallel, the tint falls, and a delay clears flags 0 and 1. end() closes the group
    // and hold(0.4f) pauses. A new group fades, hides 14 and 16 and sets refresh 16 to 1. join
    // adds a move animation, and the outer combine raises the tint. Finally hidden and flags 0 and
    // 1 reverse, the tint falls and refresh 16 returns to 0.
    Chain combined = ChainCombiner.combineChains(
        ChainFactory.join(
            ChainCombiner.combineChains(
                Chain.create().group()
                    .extend(buildPositionAction(0, 0.4f))
                    .extend(buildMoveAction((byte) 2, (short) 1418, 3, 14, 0.0f, 0.9375f, caster))
                    .extend(buildMoveAction((byte) 2, (short) 1376, 3, 14, 2166.6667f, 0.0f, caster))
                    .extend(buildCenterEffect(3, 0, 0.0f, 960.0f))
                    .extend(applyTint(4, 0, 0.0f, 0.9375f, 0.075f))
                    .parallel(spawnAutoEffect(475)),
                buildControllerAction(-1, 475, 3, 9, 8, 0.5f))
                .extend(buildMoveAction((byte) 2, (short) 1450, 1, 14, 0.0f, 0.78125f, caster))
                .extend(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1666.6666f, 0.0f, caster))
                .extend(buildMoveAction((byte) 2, (short) 1407, 2, 14, 0.0f, 0.9375f, caster))
                .extend(buildMoveAction((byte) 2, (short) 1376, 2, 14, 1666.6666f, 0.0f, caster))
                .extend(buildCenterEffect(2, 0, 0.0f, 800.0f))
                .extend(buildCenterEffect(1, 0, 0.0f, 800.0f))
                .extend(buildCenterEffect(1, 1, 1120.0f, 480.0f))
                .extend(buildCenterEffect(2, 1, 1120.0f, 480.0f))
                .extend(buildControllerCopy(475, 0, 9, 11, 0.25f, 0.0f))
                .extend(buildControllerCopy(475, 1, 9, 11, 0.25f, 0.0f))
                .extend(buildControllerCopy(475, 2, 9, 11, 0.25f, 0.0f))
                .parallel(makeWhiteTintAction(30))
                .parallel(makeFlagAction(2, true))
                .extend(applyTint(4, 0, 0.9375f, 0.0f, 0.025f))
                .extend(buildDelayAction(4, -32, 0, 1.6f))
                .parallel(makeFlagAction(0, false))
                .parallel(makeFlagAction(1, false))
                .end()
                .hold(0.4f)
                .group()
                .extend(buildFadeAction(0.4f, 0.0f))
                .parallel(makeHiddenAction(14, true))
                .parallel(makeHiddenAction(16, true))
                .extend(buildRefreshAction(16, 1)),
            buildMoveAnimation(16, 2, 8, 0.016f, 0.032f, -0.5f, 0.0f)),
        applyTint(4, 0, 0.0f, 0.9375f, 0.05f))
        .parallel(makeHiddenAction(14, false))
        .parallel(makeHiddenAction(16, false))
        .parallel(makeFlagAction(0, true))
        .parallel(makeFlagAction(1, true))
        .extend(applyTint(4, 0, 0.75f, 0.0f, 0.05f))
        .extend(buildRefreshAction(16, 0))
        .seal().group().seal();

    // The timeline attachment happens before the chain is registered as pending on the scene.
    pendingSequence = combined;

    pendingSequence.attachTo(scene.timeline);
    scene.setPendingChain(pendingSequence);

    return this;
  }

}
