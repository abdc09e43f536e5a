/*
 * Defines a skill effect whose returnSelf1 composes one nested animation sequence around the
 * caster, keeps it in pendingSequence, plays it on Pipeline3.root and registers it.
 */
package app.ui;

public final class GlowEffect extends SkillEffect {
  public GlowEffect(Unit unit) {
    super(unit);
  }

  /**
   * Builds inside out: a parallel group of move and scale actions, or an auto effect, is wrapped
   * twice with a controller action for 422 and a float, then decal fades and a fade action follow;
   * returns this so calls can chain.
   */
  @Override
  public final SkillEffect returnSelf1() {
    (pendingSequence =
      Chains.create(
        Sequence.wrap(
          ChainFactory.build(
            Chain.create()
              .beginParallel()
              .append(buildPositionAction(0, 0.4f))
              .end()
              .beginParallel()
              .append(buildMoveAction((byte) 2, (short) 1779, 1, 14, 0.0f, 0.9921875f, caster))
              .append(buildMoveAction((byte) 2, (short) 1427, 1, 14, 1333.3334f, 0.859375f, caster))
              .append(
                buildMoveAction((byte) 2, (short) 1473, 2, 14, 1500.0f, 0.3125f, caster))
              .append(
                buildMoveAction((byte) 2, (short) 1473, 1, 14, 1783.3334f, 0.15625f, caster))
              .append(
                buildScaleAnimation(
                  14, 2, 1, 0.032f, 0.096f, -0.30004883f, 0.30004883f))
              .or(spawnAutoEffect(422)),
            buildControllerAction(-1, 422, 1, 9, 8, 0.5f),
            0.8f)
            .append(buildControllerAction(-1, 422, 0, 9, 8, 0.5f)),
          buildControllerAction(-1, 422, 2, 9, 8, 0.5f),
          1.6f),
        buildDecalFade(
          14, 0.75f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(32767)))
        .append(
          buildDecalFade(
            14, 0.75f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(32767)))
        .append(buildFadeAction(0.4f, 0.0f))
        .end()
        .beginParallel()
        .end())
        .playOn(Pipeline3.root);
    // Registered only after playOn has been called on it.
    Pipeline3.register(pendingSequence);

    return this;
  }
}
