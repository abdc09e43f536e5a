/*
 * Builds and starts one skill animation for the caster given to the constructor. returnSelf1 nests
 * three Sequence.blend calls around a caster move action that is combined with spawned auto effect
 * 190. Controller actions on effect 190 are then chained on, alternating index 0 and 1. Further
 * steps add a position step, a scale animation, more caster moves and a fade. The finished chain
 * is stored in the inherited pendingSequence, started on the scene timeline and registered with
 * the scene.
 */
package app.ui;

public final class ChainBuilderOne extends SkillEffect {

  public ChainBuilderOne(Unit caster1) {
    super(caster1);
  }

  @Override
  public final SkillEffect returnSelf1() {
    // The blends are built inside out, so the first move action (id 1421) sits deepest. Each blend
    // takes a second branch and a float: 0.72, 0.92 and 1.12 from the innermost outward.
    pendingSequence =
        Chains.build(
                Sequence.blend(
                        Sequence.blend(
                                Sequence.blend(
                                        Sequences.simpleAction(
                                                CdFactory.createScaled(0.6F),
                                                buildMoveAction(
                                                    (byte) 2, (short) 1421, 1, 14, 0.0F, 0.8984375F, caster),
                                                0.12F)
                                            .or(spawnAutoEffect(190))
                                            .then(buildControllerCopy(190, 2, 9, 11, 0.5F, 120.0F))
                                            .then(buildControllerCopy(190, 3, 9, 11, 0.5F, 120.0F))
                                            .then(
                                                buildMoveAction(
                                                    (byte) 2, (short) 1446, 1, 16, 0.0F, 0.8984375F, caster)),
                                        buildMoveAction((byte) 2, (short) 1447, 2, 16, 0.0F, 0.78125F, caster),
                                        0.72F)
                                    .then(buildPositionAction(1, 0.4F))
                                    .then(buildControllerAction(-1, 190, 0, 11, 8, 0.5F)),
                                buildControllerAction(-1, 190, 1, 11, 8, 0.5F),
                                0.92F)
                            .then(buildControllerAction(-1, 190, 0, 11, 8, 0.5F)),
                        buildControllerAction(-1, 190, 1, 11, 8, 0.5F),
                        1.12F)
                    .then(buildControllerAction(-1, 190, 0, 11, 8, 0.5F))
                    .then(buildControllerAction(-1, 190, 1, 11, 8, 0.5F))
                    .then(buildRefreshAction(16, 1))
                    .then(buildScaleAnimation(16, 2, 3, 0.0F, 0.032F, 0.100097656F, -0.100097656F))
                    .then(
                        buildMoveAction(
                            (byte) 2, (short) 1446, 1, 16, 83.333336F, 0.703125F, caster)),
                buildMoveAction((byte) 2, (short) 1420, 2, 16, 83.333336F, 0.9375F, caster))
            .then(buildFadeAction(0.4F, 0.0F))
            .then(buildRefreshAction(16, 0))
            .close()
            .beginParallel()
            .close();
    // The chain is started on scene.timeline before it is handed to setPendingChain, so the scene
    // receives a chain that is already running.
    pendingSequence.start(scene.timeline);
    scene.setPendingChain(pendingSequence);
    // Returning this lets the caller keep using the same effect object after the chain is set up.
    return this;
  }
}
