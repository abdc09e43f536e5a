/*
 * Builds one skill animation in returnSelf1, plays it on the scene's timeline and records it as
 * the scene's pending chain. Nearly every controller call here uses the number 714, which is also
 * passed to spawnAutoEffect. The unit given to the constructor goes to SkillEffect, and both
 * buildMoveAction calls read it back through the inherited caster field.
 */
package app.ui;

public final class SkillEffectType547 extends SkillEffect {
  public SkillEffectType547(Unit caster) {
    super(caster);
  }

  /**
   * Read the expression from the innermost Chain.newChain() outward. ChainFactory.wrap and each of
   * the 12 Sequence.blend calls take the chain built so far, one controller action and a float.
   * Those floats are 0.12, 0.24 and so on up to 0.96 in steps of 0.12, then 1.2, 1.32, 1.52, 2.52
   * and 2.72. The outermost SequenceCombiner.combine adds an applyTint(4, 32767, …) call that
   * mirrors the first one, with 0.0f and 0.625f swapped.
   */
  @Override
  public final SkillEffect returnSelf1() {
    // Build the timed effect sequence, start it and register it with the scene
    pendingSequence = SequenceCombiner.combine(Sequence.blend(Sequence.blend(Sequence.blend(
        Sequence.blend(Sequence.blend(Sequence.blend(Sequence.blend(Sequence.blend(Sequence.blend(
        Sequence.blend(Sequence.blend(Sequence.blend(ChainFactory.wrap(ChainCombiner.combineChains(
        Chain.newChain().beginParallel().then(buildPositionAction(0, 0.4f)), applyTint(4, 32767, 0.0f, 0.625f, 0.075f))
        .then(buildMoveAction((byte)2, (short)1916, 1, 14, 0.0f, 0.625f, caster))
        .then(buildCenterEffect(1, 1, 1600.0f, 1600.0f))
        .with(spawnAutoEffect(714)), buildControllerAction(-1, 714, 5, 9, 8, 0.5f), 0.12f),
        buildControllerAction(-1, 714, 6, 9, 8, 0.5f), 0.24f),
        buildControllerCopy(714, 2, 9, 11, 0.5f, 1800.0f), 0.36f),
        buildControllerCopy(714, 3, 9, 11, 0.5f, 1800.0f), 0.48f),
        buildControllerCopy(714, 4, 9, 11, 0.5f, 1800.0f), 0.6f),
        buildControllerCopy(714, 2, 9, 11, 0.5f, 1800.0f), 0.72f),
        buildControllerCopy(714, 4, 9, 11, 0.5f, 1800.0f), 0.84f),
        buildControllerCopy(714, 2, 9, 11, 0.5f, 1800.0f), 0.96f)
        .then(buildControllerCopy(714, 3, 9, 11, 0.5f, 1800.0f)).then(buildPositionAction(1, 0.6f))
        .end().end().beginSequence().pushPause(1.08f).beginParallel(),
        buildControllerCopy(714, 4, 9, 11, 0.5f, 1800.0f), 1.2f),
        buildControllerCopy(714, 2, 9, 11, 0.5f, 1800.0f), 1.32f),
        buildControllerCopy(714, 4, 9, 11, 0.5f, 1800.0f), 1.52f)
        .then(buildRefreshAction(16, 1)).end().end().beginSequence().pushPause(2.32f).beginParallel()
        .then(buildMoveAction((byte)2, (short)1867, 2, 16, 0.0f, 0.234375f, caster))
        .then(buildMoveAction((byte)2, (short)1867, 2, 16, 500.0f, 0.15625f, caster))
        .then(buildScaleAnimation(16, 2, 6, 0.0f, 0.096f, 0.19995117f, -0.19995117f))
        .then(buildMoveAnimation(16, 2, 20, 0.0f, 0.032f, 0.30004883f, 0.0f)),
        buildControllerAction(-1, 714, 0, 11, 8, 0.5f), 2.52f)
        .then(buildControllerAction(-1, 714, 0, 11, 8, 0.5f)),
        buildControllerAction(-1, 714, 1, 11, 8, 0.5f), 2.72f)
        .then(buildControllerAction(-1, 714, 1, 11, 8, 0.5f)).end().end().end().beginParallel().end().beginParallel()
        .then(buildFadeAction(0.25f, 0.0f)).then(buildRefreshAction(16, 0)),
        applyTint(4, 32767, 0.625f, 0.0f, 0.075f));
    // play and setPendingChain receive the same object, so the scene's pending chain is the very
    // instance handed to scene.timeline.
    pendingSequence.play(scene.timeline);
    scene.setPendingChain(pendingSequence);
    return this;
  }
}
