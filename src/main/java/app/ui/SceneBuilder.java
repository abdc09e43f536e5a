/*
 * Builds and starts a skill animation as one grouped chain. The chain opens with
 * makeHiddenAction(18, true), runs move, controller, centre, refresh and scale steps with a decal
 * fade that goes from 0 to 0.625 and back, and ends with makeHiddenAction(18, false). returnSelf1
 * assembles the whole chain, starts it on the scene timeline and hands it to the scene as its
 * pending chain.
 */
package app.ui;

public final class SceneBuilder extends SkillEffect {

  public SceneBuilder(Unit unit) {
    super(unit);
  }

  @Override
  public final SkillEffect returnSelf1() {
    Chain sequence = ChainCombiner.combineChains(
        ChainFactory.merge(
            Chain.create()
                .openGroup()
                .then(makeHiddenAction(18, true))
                .delay(0.6f)
                .close()
                .openGroup()
                .with(buildMoveAction((byte) 2, (short) 0x6bf, 1, 16, 0.0f, 0.9375f, caster))
                .then(spawnAutoEffect(354)),
            buildControllerCopy(354, 2, 9, 11, 0.5f, 360f),
            0.2f
        )
            .with(buildPositionAction(1, 0.4f))
            .close()
            .close()
            .close()
            .openGroup()
            .with(buildMoveAction((byte) 2, (short) 0x5ac, 2, 16, 0.0f, 0.859375f, caster))
            .with(buildMoveAction((byte) 2, (short) 0x5c8, 1, 16, 0.0f, 0.859375f, caster))
            .with(buildMoveAction((byte) 2, (short) 0x560, 1, 16, 833.3333f, 0.0f, caster))
            .with(buildCenterEffect(1, 1, 320.0f, 480.0f))
            .with(buildControllerAction(-1, 354, 0, 11, 8, 0.5f))
            .with(buildControllerAction(-1, 354, 1, 11, 8, 0.5f))
            .with(buildRefreshAction(16, 1))
            .with(buildScaleAnimation(16, 2, 1, 0.016f, 0.064f, 0.19995117f, -0.19995117f)),
        buildDecalFade(16, 0.75f, 0.0f, 0.625f, BinaryDecoding.rgb555ToColor(0x7C1F))
    ).with(buildFadeAction(0.4f, 0.0f))
        .with(buildDecalFade(16, 0.75f, 0.625f, 0.0f, BinaryDecoding.rgb555ToColor(0x7C1F)))
        .with(buildRefreshAction(16, 0))
        .then(makeHiddenAction(18, false))
        .close()
        .openGroup()
        .close();
    // The chain is kept in pendingSequence before starting, so the field and the scene refer to
    // the same running instance.
    this.pendingSequence = sequence;
    this.pendingSequence.start(this.scene.timeline);
    this.scene.setPendingChain(this.pendingSequence);
    // Returning this lets a caller keep using the effect after it has started.
    return this;
  }
}
