/*
 * Defines a skill effect around auto effect 366. returnSelf1 builds a core group and wraps it
 * three times with ChainCombiner. The layers are a tint 2 ramp, a move animation on 16 and a
 * closing decal fade. Each state it switches on is switched back near the end. The result is
 * attached to the scene timeline and handed to the scene as its pending chain.
 */
package app.ui;

public final class SkillEffectType201 extends SkillEffect {
  public SkillEffectType201(Unit source) {
    super(source);
  }

  @Override
  public final SkillEffect returnSelf1() {
    // Tints 2 and 3 ramp from 0 to 1 and later back from 1 to 0. Hidden action 18 goes true and
    // then false, flag 2 goes true and flags 0 and 1 go false, and all three are flipped back
    // before the end. Refresh 16 goes from 1 to 0. The four 1420 moves at 833.3333, 916.6667, 1000
    // and 1083.3334 are 83.333 apart and alternate between 0.859375 and 0.9921875. The decal fades
    // run 0 to 0.8125 and then 0.8125 to 0.
    pendingSequence = ChainCombiner.combineChains(
      ChainCombiner.combineChains(
        ChainCombiner.combineChains(
          Chain.create().beginGroup()
            .add(buildPositionAction(0, 0.6f)),
          applyTint(2, 0, 0.0f, 1.0f, 0.025f)
        )
          .add(applyTint(3, 0, 1.0f, 0.0f, 0.025f))
          .addInstant(makeHiddenAction(18, true))
          .add(buildMoveAction((byte) 2, (short) 1426, 1, 14, 333.33334f, 0.9921875f, caster))
          .add(buildMoveAction((byte) 2, (short) 1420, 1, 14, 833.3333f, 0.859375f, caster))
          .add(buildMoveAction((byte) 2, (short) 1420, 1, 14, 916.6667f, 0.9921875f, caster))
          .add(buildMoveAction((byte) 2, (short) 1420, 1, 14, 1000.0f, 0.859375f, caster))
          .add(buildMoveAction((byte) 2, (short) 1420, 1, 14, 1083.3334f, 0.9921875f, caster))
          .add(buildMoveAction((byte) 2, (short) 1497, 2, 16, 0.0f, 0.625f, caster))
          .add(buildMoveAction((byte) 2, (short) 1376, 2, 16, 1833.3334f, 0.0f, caster))
          .add(buildCenterEffect(2, 1, 1120.0f, 640.0f))
          .add(buildCenterEffect(2, 0, 0.0f, 1600.0f))
          .addInstant(makeWhiteTintAction(21))
          .add(buildDelayAction(1, -1200, 0, 1.92f))
          .addInstant(makeFlagAction(2, true))
          .addInstant(makeFlagAction(0, false))
          .addInstant(makeFlagAction(1, false))
          .addInstant(spawnAutoEffect(366))
          .add(buildControllerAction(-1, 366, 0, 9, 8, 0.4f))
          .add(buildControllerAction(-1, 366, 1, 9, 8, 0.4f))
          .add(buildControllerAction(-1, 366, 2, 9, 8, 0.4f))
          .add(buildRefreshAction(16, 1))
          .add(buildDecalFade(16, 0.25f, 0.0f, 0.8125f, BinaryDecoding.rgb555ToColor(31))),
        buildMoveAnimation(16, 2, 10, 0.016f, 0.032f, 0.5f, 0.0f)
      )
        .add(applyTint(3, 0, 0.0f, 1.0f, 0.025f)),
      buildDecalFade(16, 0.25f, 0.8125f, 0.0f, BinaryDecoding.rgb555ToColor(31))
    )
      .add(applyTint(2, 0, 1.0f, 0.0f, 0.025f))
      .addInstant(makeFlagAction(1, true))
      .addInstant(makeFlagAction(0, true))
      .addInstant(makeFlagAction(2, false))
      .add(buildRefreshAction(16, 0))
      .addInstant(makeHiddenAction(18, false))
      .pushPause(0.6f)
      .endGroup()
      .beginGroup()
      .endGroup();
    // Attaching happens after the whole chain is assigned, so the scene is handed the finished
    // chain.
    pendingSequence.attachTo(scene.timeline);
    scene.setPendingChain(pendingSequence);
    return this;
  }
}
