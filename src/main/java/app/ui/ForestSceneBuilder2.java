/*
 * Builds a skill effect's timed sequence of positioning, moves, center effects, controller
 * actions, decal fades and a fade, then hands it to the scene.
 */
package app.ui;

public final class ForestSceneBuilder2 extends SkillEffect {

  public ForestSceneBuilder2(Unit unit) {
    super(unit);
  }

  @Override
  public final SkillEffect returnSelf1() {
    // combineChains joins the grouped chain with the first decal fade. The reverse decal fade, the
    // fade action and an empty parallel group then follow on the combined result.
    pendingSequence = ChainCombiner.combineChains(Chain.create().beginParallel()
          .chain(buildPositionAction(1, 0.4f))
          .end()
          .beginParallel()
          .chain(buildMoveAction((byte) 2, (short) 1505, 1, 16, 0, 0.703125f,
              caster))
          .chain(buildMoveAction((byte) 2, (short) 1721, 2, 16, 0,
              0.546875f, caster))
          .chain(
              buildMoveAction((byte) 2, (short) 1867, 1, 16, 500, 0.9375f,
                  caster))
          .chain(buildCenterEffect(1, 1, 720, 432))
          .chain(buildCenterEffect(1, 0, 320, 320))
          .alternate(spawnAutoEffect(541))
          .chain(buildControllerAction(-1, 541, 0, 11, 8, 0.5f))
          .chain(buildControllerAction(-1, 541, 1, 11, 8, 0.5f))
          .chain(buildControllerAction(-1, 541, 2, 11, 8, 0.5f))
          .chain(buildControllerAction(-1, 541, 3, 11, 8, 0.5f)),
      buildDecalFade(16, 0.25f, 0, 0.625f, BinaryDecoding.rgb555ToColor(990)))
          .chain(buildDecalFade(16, 0.25f, 0.625f, 0, BinaryDecoding.rgb555ToColor(990)))
          .chain(buildFadeAction(0.4f, 0))
          .end()
          .beginParallel()
          .end();
    // The sequence is both attached to the scene timeline and stored as the scene's pending chain.
    // Returning this lets callers keep chaining on the effect.
    pendingSequence.attachTo(scene.timeline);
    scene.setPendingChain(pendingSequence);
    return this;
  }
}
