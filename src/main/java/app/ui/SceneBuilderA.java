package app.ui;

/**
 * Builds a skill effect chain from a positioning step, a tint, two caster moves joined with a
 * centre effect by ChainCombiner.withEffect, a second tint and a 0.6 pause. The chain is attached
 * to the scene's timeline and set as the scene's pending chain.
 */
public final class SceneBuilderA extends SkillEffect {
  @Override
  public final SkillEffect returnSelf1() {
    // The two tints differ in their last three arguments (0, 0.75 and 0.1, then 0.75, 0 and
    // 0.075); the second move's fifth argument, 2500/1.25, is 2000.0.
    pendingSequence = ChainCombiner.withEffect(
      Chain.create().mirror()
        .then(buildPositionAction(0, 0.6F))
        .then(applyTint(4, 0,
          0.0F, 0.75F, 0.1F))
        .then(buildMoveAction(
          (byte) 2, (short) 1680, 2, 14,
          166.66667F, 0.9921875F, caster))
        .then(buildMoveAction(
          (byte) 2, (short) 1376, 2, 14,
          2500.0F / 1.25F, 0.0F, caster)),
      buildCenterEffect(2, 1, 1280.0F, 640.0F))
      .then(applyTint(4, 0,
        0.75F, 0.0F, 0.075F))
      .pushPause(0.6F).build();

    // The chain is attached before it is handed to the scene.
    pendingSequence.attach(scene.timeline);
    scene.setPendingChain(pendingSequence);
    return this;
  }

  public SceneBuilderA(final Unit caster) {
    super(caster);
  }
}
