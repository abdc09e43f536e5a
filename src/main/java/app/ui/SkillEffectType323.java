/*
 * Builds the caster's chain for effect 493 in two phases, the first opened by position type 0 and
 * the second by type 1, each over 0.4. It attaches the chain to the scene timeline and sets it as
 * the pending chain.
 */
package app.ui;

public final class SkillEffectType323 extends SkillEffect {
  public SkillEffectType323(Unit caster) {
    super(caster);
  }

  /**
   * Controllers 4 and 2 come in through appendAfter at 1.52 and 1.72 rather than then. Controller
   * 2 alone uses 0.75 instead of 0.5. Refresh 16 is switched on in the second phase and off after
   * the blended scale animation, just before the fade.
   */
  @Override
  public final SkillEffect returnSelf1() {
    (pendingSequence = Sequence.blend(
      Chains.appendAfter(
        Chains.appendAfter(
          Chain.create()
            .group()
            .then(buildPositionAction(0, 0.4f))
            .beginSequence()
            .duration(0.32f)
            .group()
            .then(buildMoveAction((byte) 2, (short) 1452, 1, 14, 0.0f, 0.859375f, caster))
            .then(buildMoveAction((byte) 2, (short) 1407, 2, 14, 166.66667f, 0.8984375f, caster))
            .then(buildMoveAction((byte) 2, (short) 1376, 2, 14, 1500.0f, 0.0f, caster))
            .then(buildCenterEffect(2, 1, 1120.0f, 320.0f))
            .then(buildScaleAnimation(14, 2, 1, 0.016f, 0.096f, 0.30004883f, -0.30004883f))
            .with(spawnAutoEffect(493))
            .then(buildControllerAction(-1, 493, 3, 9, 8, 0.5f)),
          buildControllerAction(-1, 493, 4, 9, 8, 0.5f),
          1.52f)
          .then(buildPositionAction(1, 0.4f))
          .then(buildMoveAction((byte) 2, (short) 1511, 1, 16, 333.33334f, 0.9375f, caster))
          .then(buildRefreshAction(16, 1))
          .then(buildControllerAction(-1, 493, 0, 11, 8, 0.5f))
          .then(buildControllerAction(-1, 493, 1, 11, 8, 0.5f)),
        buildControllerAction(-1, 493, 2, 11, 8, 0.75f),
        1.72f),
      buildScaleAnimation(16, 2, 4, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
      .then(buildRefreshAction(16, 0))
      .then(buildFadeAction(0.4f, 0.0f))
      .end()
      .group()
      .end()).attachTo(scene.timeline);

    // The sequence is attached to scene.timeline before it is played.
    scene.setPendingChain(pendingSequence);

    // Returns this, so the call can be chained.
    return this;
  }
}
