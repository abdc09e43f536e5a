/*
 * Builds a skill effect's animation from the caster's moves, a tint and a decal fade around auto
 * effect 168 and its three controller actions. It attaches the chain to the scene's timeline, sets
 * it as the scene's pending chain and returns the effect itself.
 */
package app.ui;

public final class SkillEffectType8 extends SkillEffect {
  public SkillEffectType8(Unit source) {
    super(source);
  }

  @Override
  public final SkillEffect returnSelf1() {
    // Each rise has its fall. The tint goes 0 to 0.75 at the start and 0.75 to 0 as
    // Pipeline2.build's last argument. The decal fade in colour 25236 rises in the first group and
    // falls in the second, and buildRefreshAction(16, 1) is matched by (16, 0).
    // spawnAutoEffect(168) goes in through addInstant ahead of the controller actions that name
    // 168.
    pendingSequence = Pipeline2.build(
      ChainCombiner.combineChains(
        ChainCombiner.combineChains(
          Chain.create().beginGroup()
            .add(buildPositionAction(1, 0.4f)),
          applyTint(4, 21140, 0.0f, 0.75f, 0.075f)
        )
          .add(buildMoveAction((byte) 2, (short) 1421, 2, 16, 0.0f, 0.9375f, caster))
          .add(buildMoveAction((byte) 2, (short) 1424, 1, 16, 166.66667f, 0.859375f, caster))
          .add(buildMoveAction((byte) 2, (short) 1700, 2, 16, 333.33334f, 0.9765625f, caster))
          .add(buildMoveAction((byte) 2, (short) 1700, 2, 16, 500.0f, 0.9765625f, caster))
          .add(buildMoveAction((byte) 2, (short) 1700, 2, 16, 666.6667f, 0.9375f, caster))
          .add(buildMoveAction((byte) 2, (short) 1719, 1, 16, 666.6667f, 0.234375f, caster))
          .add(buildMoveAction((byte) 2, (short) 1719, 1, 16, 750.0f, 0.234375f, caster))
          .add(buildMoveAction((byte) 2, (short) 1719, 1, 16, 833.3333f, 0.234375f, caster))
          .add(buildRefreshAction(16, 1))
          .addInstant(spawnAutoEffect(168))
          .add(buildControllerAction(-1, 168, 0, 11, 8, 0.5f))
          .add(buildControllerAction(-1, 168, 1, 11, 8, 0.5f))
          .add(buildControllerAction(-1, 168, 2, 11, 8, 0.5f))
          .add(buildDecalFade(16, 0.25f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(25236))),
        buildMoveAnimation(14, 2, 4, 0.0f, 0.032f, 0.5f, 0.0f)
      )
        .add(buildFadeAction(0.4f, 0.0f))
        .add(buildRefreshAction(16, 0))
        .endGroup()
        .beginGroup()
        .add(buildDecalFade(16, 0.25f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(25236))),
      applyTint(4, 21140, 0.75f, 0.0f, 0.075f)
    );
    pendingSequence.attachTo(scene.timeline);
    scene.setPendingChain(pendingSequence);
    return this;
  }
}
