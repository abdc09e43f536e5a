/*
 * Defines a skill effect whose returnSelf1 assembles one animation chain, attaches it to the
 * scene's timeline and marks it as the scene's pending chain.
 */
package app.ui;

public final class DefaultLayerBuilder extends SkillEffect {

  public DefaultLayerBuilder(Unit unit) {
    super(unit);
  }

  // Builds the animation sequence and hands it to the scene.
  @Override
  public final SkillEffect returnSelf1() {
    // The first group sets hidden 18 and positions. After seal, a second group spawns effect 282,
    // runs two controllers, two moves on 1 and 3 and two centre effects. combineChains appends a
    // final move on 3, and then hidden 18 is cleared and the fade runs.
    Chain combined = ChainCombiner.combineChains(
        Chain.create().group()
            .parallel(makeHiddenAction(18, true))
            .extend(buildPositionAction(0, 0.4f))
            .seal().group()
            .parallel(spawnAutoEffect(282))
            .extend(buildControllerAction(-1, 282, 0, 9, 8, 0.375f))
            .extend(buildControllerAction(-1, 282, 1, 9, 8, 0.375f))
            .extend(buildMoveAction((byte) 2, (short) 1474, 1, 14, 0.0f, 0.9375f, caster))
            .extend(buildMoveAction((byte) 2, (short) 1418, 3, 14, 0.0f, 0.859375f, caster))
            .extend(buildCenterEffect(1, 0, 0.0f, 800.0f))
            .extend(buildCenterEffect(3, 0, 0.0f, 800.0f)),
        buildMoveAction((byte) 2, (short) 1376, 3, 14, 1000.0f, 0.0f, caster))
        .parallel(makeHiddenAction(18, false))
        .extend(buildFadeAction(0.4f, 0.0f))
        .seal().group().seal();

    // The field is set first because the next two calls both read pendingSequence.
    pendingSequence = combined;
    pendingSequence.attachTo(scene.timeline);
    scene.setPendingChain(pendingSequence);
    return this;
  }
}
