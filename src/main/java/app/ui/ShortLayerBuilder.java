/*
 * Defines a skill effect whose returnSelf1 builds a short chain and queues it on the scene. The
 * group positions, makes two moves on 1, runs a centre effect and sets refresh 14 to 1, with
 * effect 444 spawned in parallel. combineChains then appends a controller for 444, after which
 * refresh 14 returns to 0 and the fade runs.
 */
package app.ui;

public final class ShortLayerBuilder extends SkillEffect {

  public ShortLayerBuilder(Unit unit) {
    super(unit);
  }

  // Builds the animation sequence and hands it to the scene.
  @Override
  public final SkillEffect returnSelf1() {
    Chain combinedA = ChainCombiner.combineChains(
        Chain.create().group()
            .extend(buildPositionAction(0, 0.4f))
            .extend(buildMoveAction((byte) 2, (short) 1713, 1, 14, 0.0f, 0.9375f, caster))
            .extend(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1666.6666f, 0.0f, caster))
            .extend(buildCenterEffect(1, 1, 1120.0f, 480.0f))
            .extend(buildRefreshAction(14, 1))
            .parallel(spawnAutoEffect(444)),
        buildControllerAction(-1, 444, 0, 9, 8, 0.5f))
        .extend(buildRefreshAction(14, 0))
        .extend(buildFadeAction(0.4f, 0.0f))
        .seal().group().seal();

    // The field is stored first because attachTo and setPendingChain both go through
    // pendingSequence.
    pendingSequence = combinedA;

    pendingSequence.attachTo(scene.timeline);
    scene.setPendingChain(pendingSequence);
    return this;
  }
}
