/*
 * Builds one effect chain for effect 177 through four nested wrappers and plays it on the scene
 * timeline. The chain is stored in pendingSequence, then attached and registered as the scene's
 * pending chain.
 */
package app.ui;

public final class SkillEffectType16 extends SkillEffect {

  public SkillEffectType16(Unit unit) {
    super(unit);
  }

  // Builds the animation sequence and hands it to the scene.
  @Override
  public final SkillEffect returnSelf1() {
    // Innermost first, the grouped builder holds a position step and two pairs of moves. Ids 1497
    // and 1717 each run at 166.67 and are followed by id 1376 at 2000, with center effects after
    // each pair, and then effect 177 spawns. ChainOffsets.atOffset adds controller step 1 with
    // 0.4f, ChainDelays.afterDelay adds controller step 0 with 0.8f, and ChainFactory.join adds a
    // move animation.
    Chain combined = ChainFactory.join(
        ChainDelays.afterDelay(
            ChainOffsets.atOffset(
                Chain.create().group()
                    .extend(buildPositionAction(1, 0.4f))
                    .seal().group()
                    .extend(buildMoveAction((byte) 2, (short) 1497, 1, 16, 166.66667f, 0.8984375f, caster))
                    .extend(buildMoveAction((byte) 2, (short) 1376, 1, 16, 2000.0f, 0.0f, caster))
                    .extend(buildCenterEffect(1, 0, 160.0f, 1280.0f))
                    .extend(buildCenterEffect(1, 1, 960.0f, 960.0f))
                    .extend(buildMoveAction((byte) 2, (short) 1717, 2, 16, 166.66667f, 0.78125f, caster))
                    .extend(buildMoveAction((byte) 2, (short) 1376, 2, 16, 2000.0f, 0.0f, caster))
                    .extend(buildCenterEffect(2, 0, 0.0f, 640.0f))
                    .extend(buildCenterEffect(2, 0, 960.0f, 640.0f))
                    .extend(buildCenterEffect(2, 1, 0.0f, 480.0f))
                    .extend(buildCenterEffect(2, 1, 960.0f, 960.0f))
                    .parallel(spawnAutoEffect(177))
                    .extend(buildControllerAction(-1, 177, 0, 11, 8, 0.25f)),
                buildControllerAction(-1, 177, 1, 11, 8, 0.5f), 0.4f)
                .extend(buildControllerAction(-1, 177, 1, 11, 8, 0.25f)),
            buildControllerAction(-1, 177, 0, 11, 8, 0.5f), 0.8f)
            .extend(buildRefreshAction(16, 1)),
        buildMoveAnimation(16, 2, 6, 0.016f, 0.048f, 1.0f, 0.0f))
        .extend(buildFadeAction(0.4f, 0.0f))
        .extend(buildRefreshAction(16, 0))
        .seal().group().seal();

    pendingSequence = combined;

    // attachTo and setPendingChain both use the field, which holds the chain just built.
    pendingSequence.attachTo(scene.timeline);
    scene.setPendingChain(pendingSequence);
    return this;
  }

}
