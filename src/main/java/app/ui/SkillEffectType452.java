/*
 * Builds the skill's scene chain in returnSelf1, attaches it to the scene timeline and queues it
 * with the scene. Refresh 14 is set to 1 before the moves, and refresh 16 is set to 1 after the
 * controller steps. Both go back to 0 just before the fade is combined in, so each on has a
 * matching off.
 */
package app.ui;

/**
 * Two moves and controller steps on effect 627, merged with a move animation, then refreshes and a
 * fade.
 */
public final class SkillEffectType452 extends SkillEffect {
  @Override
  public final SkillEffect returnSelf1() {
    // Effect 627 is spawned once through with. Its controller steps 0 to 3 then follow with then,
    // and step 4 is passed to ChainFactory.build with 0.1 instead.
    pendingSequence = Pipeline2.combine(
      ChainMerger.withAnimation(
        ChainFactory.build(
          Chain.create().mirror()
            .then(buildPositionAction(
              1, 0.4F))
            .beginParallel().mirror()
            .then(buildRefreshAction(14, 1))
            .then(buildMoveAction((byte) 2,
              (short) 1715, 1, 16,
              0.0F, 0.859375F, caster))
            .then(buildMoveAction((byte) 2,
              (short) 1475, 2, 16,
              0.0F, 0.9375F, caster))
            .with(spawnAutoEffect(627))
            .then(buildControllerAction(
              -1, 627, 0, 11,
              8, 0.5F))
            .then(buildControllerAction(
              -1, 627, 1, 11,
              8, 0.0F))
            .then(buildControllerAction(
              -1, 627, 2, 11,
              8, 0.025024414F))
            .then(buildControllerAction(
              -1, 627, 3, 11,
              8, 0.0F)),
          buildControllerAction(-1, 627, 4,
            11, 8, 0.0F),
          0.1F)
          .then(buildRefreshAction(16, 1)),
        buildMoveAnimation(16, 2, 3, 0.032F,
          0.016F, 0.30004883F, 0.0F))
        .then(buildRefreshAction(14, 0))
        .then(buildRefreshAction(16, 0)),
      buildFadeAction(0.4F,
        0.0F));

    pendingSequence.attach(scene.timeline);
    scene.setPendingChain(pendingSequence);
    return this;
  }

  public SkillEffectType452(final Unit caster) {
    super(caster);
  }
}
