/*
 * Defines a caster-bound skill effect whose returnSelf1 assembles one long timed chain of
 * position, move, scale, controller, refresh and fade actions. It arms the chain with ChainArmer,
 * plays it on the scene timeline and registers it as the scene's pending chain. The built sequence
 * lives in the inherited pendingSequence field, and the method returns the effect itself.
 */
package app.ui;

public final class EffectChainB extends SkillEffect {
  public EffectChainB(Unit caster) {
    super(caster);
  }

  /**
   * The twelve moves that alternate ids 1434 and 1423 step 166.67 apart in their fifth argument,
   * from 0 to 1833.33, so the pair repeats six times. The six 1433 moves that follow use irregular
   * values. Controller actions on 644 are layered in through Sequence.blend at offsets 0.2, 0.6,
   * 0.8, 1.2 and 1.4, and the chain closes with a refresh and a fade.
   */
  @Override
  public final SkillEffect returnSelf1() {
    // Build the timed effect sequence, start it and register it with the scene
    pendingSequence = ChainArmer.arm(Sequence.blend(Sequence.blend(Sequence.blend(Sequence.blend(
        ChainFactory.wrap(Chain.newChain().beginParallel().then(buildPositionAction(0, 0.4f)).end().beginParallel()
        .with(spawnAutoEffect(644))
        .then(buildMoveAction((byte)2, (short)1434, 1, 14, 0.0f, 0.46875f, caster))
        .then(buildMoveAction((byte)2, (short)1423, 1, 14, 166.66667f, 0.9921875f, caster))
        .then(buildMoveAction((byte)2, (short)1434, 1, 14, 333.33334f, 0.46875f, caster))
        .then(buildMoveAction((byte)2, (short)1423, 1, 14, 500.0f, 0.9921875f, caster))
        .then(buildMoveAction((byte)2, (short)1434, 1, 14, 666.6667f, 0.46875f, caster))
        .then(buildMoveAction((byte)2, (short)1423, 1, 14, 833.3333f, 0.9921875f, caster))
        .then(buildMoveAction((byte)2, (short)1434, 1, 14, 1000.0f, 0.46875f, caster))
        .then(buildMoveAction((byte)2, (short)1423, 1, 14, 1166.6666f, 0.9921875f, caster))
        .then(buildMoveAction((byte)2, (short)1434, 1, 14, 1333.3334f, 0.46875f, caster))
        .then(buildMoveAction((byte)2, (short)1423, 1, 14, 1500.0f, 0.9921875f, caster))
        .then(buildMoveAction((byte)2, (short)1434, 1, 14, 1666.6666f, 0.46875f, caster))
        .then(buildMoveAction((byte)2, (short)1423, 1, 14, 1833.3334f, 0.9921875f, caster))
        .then(buildMoveAction((byte)2, (short)1433, 2, 14, 300.0f, 0.78125f, caster))
        .then(buildMoveAction((byte)2, (short)1433, 2, 14, 333.33334f, 0.78125f, caster))
        .then(buildMoveAction((byte)2, (short)1433, 2, 14, 916.6667f, 0.234375f, caster))
        .then(buildMoveAction((byte)2, (short)1433, 2, 14, 1000.0f, 0.46875f, caster))
        .then(buildMoveAction((byte)2, (short)1433, 2, 14, 1333.3334f, 0.15625f, caster))
        .then(buildMoveAction((byte)2, (short)1433, 2, 14, 1500.0f, 0.390625f, caster))
        .then(buildRefreshAction(14, 1))
        .then(buildScaleAnimation(14, 2, 2, 0.032f, 0.096f, 0.100097656f, -0.100097656f))
        .then(buildControllerAction(-1, 644, 1, 9, 8, 0.5f)),
        buildControllerAction(-1, 644, 2, 9, 8, 0.5f), 0.2f),
        buildControllerAction(-1, 644, 0, 9, 8, 0.5f), 0.6f)
        .then(buildControllerAction(-1, 644, 1, 9, 8, 0.5f)),
        buildControllerAction(-1, 644, 2, 9, 8, 0.5f), 0.8f),
        buildControllerAction(-1, 644, 0, 9, 8, 0.5f), 1.2f)
        .then(buildControllerAction(-1, 644, 1, 9, 8, 0.5f)),
        buildControllerAction(-1, 644, 2, 9, 8, 0.5f), 1.4f),
        buildControllerAction(-1, 644, 0, 9, 8, 0.5f))
        .then(buildRefreshAction(16, 0)).then(buildFadeAction(0.4f, 0.0f)).end().beginParallel().end();
    // Each call builds a new sequence and overwrites pendingSequence, so an earlier sequence is no
    // longer held in this field.
    pendingSequence.play(scene.timeline);
    scene.setPendingChain(pendingSequence);
    return this;
  }
}
