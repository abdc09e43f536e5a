/*
 * Defines a skill effect whose returnSelf1 nests seven combineChains calls. Each call appends one
 * action to the chain built so far, and further extend and parallel steps follow it. The finished
 * chain is attached to the scene timeline and then set as pending.
 */
package app.ui;

public final class StageOneBuilder3 extends SkillEffect {

  public StageOneBuilder3(Unit unit) {
    super(unit);
  }

  // Builds the animation sequence and hands it to the scene.
  @Override
  public final SkillEffect returnSelf1() {

    // Read it from the innermost call outward. Tint 31710 pulses three times between 0 and 0.75 in
    // steps of 0.05, with a move inside each of the first two pulses. Then come a position, effect
    // 346 with a controller, and two moves. Next are a centre effect, two more moves and a move
    // animation, then the third pulse and a second position. After seal, a new group runs two 346
    // controllers, sets refresh 16 to 1, and adds a scale animation and a move. The outermost
    // combine adds another move before refresh 16 returns to 0 and the fade runs.
    Chain combined = ChainCombiner.combineChains(
        ChainCombiner.combineChains(
            ChainCombiner.combineChains(
                ChainCombiner.combineChains(
                    ChainCombiner.combineChains(
                        ChainCombiner.combineChains(
                            ChainCombiner.combineChains(
                                Chain.create().group().extend(applyTint(4, 31710, 0.0f, 0.75f, 0.05f)),
                                buildMoveAction((byte) 2, (short) 1485, 1, 2, 0.0f, 0.78125f, caster)),
                            applyTint(4, 31710, 0.75f, 0.0f, 0.05f))
                            .extend(applyTint(4, 31710, 0.0f, 0.75f, 0.05f)),
                        buildMoveAction((byte) 2, (short) 1485, 1, 2, 0.0f, 0.78125f, caster)),
                    applyTint(4, 31710, 0.75f, 0.0f, 0.05f))
                    .extend(buildPositionAction(0, 0.4f))
                    .parallel(spawnAutoEffect(346))
                    .extend(buildControllerAction(-1, 346, 0, 9, 8, 0.5f))
                    .extend(buildMoveAction((byte) 2, (short) 1487, 1, 14, 0.0f, 0.859375f, caster))
                    .extend(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1333.3334f, 0.0f, caster)),
                buildCenterEffect(1, 1, 960.0f, 320.0f))
                .extend(buildMoveAction((byte) 2, (short) 1486, 1, 2, 250.0f, 0.8984375f, caster))
                .extend(buildMoveAction((byte) 2, (short) 1432, 2, 2, 250.0f, 0.8984375f, caster))
                .extend(buildMoveAnimation(14, 2, 1, 0.016f, 0.096f, 1.0f, 0.0f)),
            applyTint(4, 31710, 0.0f, 0.75f, 0.05f))
            .extend(applyTint(4, 31710, 0.75f, 0.0f, 0.05f))
            .extend(buildPositionAction(1, 0.35f))
            .seal().group()
            .extend(buildControllerAction(-1, 346, 1, 11, 8, 0.5f))
            .extend(buildControllerAction(-1, 346, 2, 11, 8, 0.5f))
            .extend(buildRefreshAction(16, 1))
            .extend(buildScaleAnimation(16, 2, 1, 0.0f, 0.032f, -0.30004883f, 0.30004883f))
            .extend(buildMoveAction((byte) 2, (short) 1475, 1, 16, 0.0f, 0.9375f, caster)),
        buildMoveAction((byte) 2, (short) 1420, 2, 16, 0.0f, 0.859375f, caster))
        .extend(buildRefreshAction(16, 0))
        .extend(buildFadeAction(0.4f, 0.0f))
        .seal().group().seal();

    // The chain must be stored here before attachTo and setPendingChain read it.
    pendingSequence = combined;

    pendingSequence.attachTo(scene.timeline);
    scene.setPendingChain(pendingSequence);

    return this;
  }

}
