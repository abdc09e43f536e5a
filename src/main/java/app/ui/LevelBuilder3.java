/*
 * Builds the caster's skill animation as one nested chain of actions, stores it as the pending
 * sequence, binds it to the scene timeline and registers it with the scene.
 */
package app.ui;

public final class LevelBuilder3 extends SkillEffect {
  public LevelBuilder3(Unit unit) {
    super(unit);
  }

  @Override
  public final SkillEffect returnSelf1() {
    // The opening chain passes the caster to each move action and pairs a decal fade from 0.0 to
    // 0.75 with flag 2 set to true.
    Chain chain0 = Chain.create().begin()
        .append(buildPositionAction(0, 0.4f))
        .append(buildMoveAction((byte) 2, (short) 1418, 3, 14, 0.0f, 0.9375f, caster))
        .append(buildMoveAction((byte) 2, (short) 1376, 3, 14, 1166.6666f, 0.0f, caster))
        .append(buildCenterEffect(3, 0, 0.0f, 800.0f))
        .append(
                buildDecalFade(14, 0.75f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(31))
        )
        .with(makeWhiteTintAction(24))
        .with(makeFlagAction(2, true));

    // Flags 0 and 1 are set false here and back to true in chain2, and effect 486 is spawned
    // before the controller actions that refer to it by id.
    Chain chain1 = ChainCombiner.combineChains(
        chain0,
            applyTint(4, 0, 0.0f, 0.9375f, 0.05f)
    )
    .with(makeFlagAction(0, false))
    .with(makeFlagAction(1, false))
        .append(applyTint(3, 0, 0.9375f, 0.0f, 0.05f))
        .append(buildMoveAction((byte) 2, (short) 1475, 1, 14, 0.0f, 0.9375f, caster))
        .append(buildMoveAction((byte) 2, (short) 1424, 2, 14, 166.66667f, 0.9375f, caster))
            .append(buildRefreshAction(14, 1))
        .append(
                buildMoveAnimation(14, 2, 6, 0.016f, 0.032f, 0.19995117f, 0.0f)
        )

        .with(spawnAutoEffect(486))

        .append(buildControllerAction(-1, 486, 0, 9, 8, 0.5f))
        .append(applyTint(3, 0, 0.8125f, 0.0f, 0.05f));

    // This decal fade reverses the earlier one, going from 0.75 back to 0.0, and refresh 14 now
    // gets 0 where it earlier got 1.
    Chain chain2 = ChainCombiner.combineChains(
        ChainCombiner.combineChains(chain1,
            buildControllerAction(-1, 486, 1, 9, 8, 0.5f)),
            applyTint(4, 0, 0.0f, 0.9375f, 0.05f)
            )
                    .with(makeFlagAction(0, true))
                    .with(makeFlagAction(1, true))
            .append(applyTint(4, 0, 0.8125f, 0.0f, 0.05f))
            .append(
                            buildDecalFade(14, 0.75f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(31))
            )

                    .append(buildRefreshAction(14, 0))

            .append(buildFadeAction(0.4f, 0.0f))
        .end().begin()
        .append(buildMoveAction((byte) 2, (short) 1440, 1, 14, 166.66667f, 0.859375f, caster))
        .append(buildMoveAction((byte) 2, (short) 1440, 2, 16, 166.66667f, 0.859375f, caster))
        .append(buildControllerAction(-1, 486, 2, 9, 8, 0.4f));

    // Controller 486 gets index 2 twice, first with 9 and here with 11 as its fourth argument, and
    // refresh 16 gets 1 and then 0 in separate segments.
    this.pendingSequence = ChainCombiner.combineChains(chain2,
            buildControllerAction(-1, 486, 2, 11, 8, 0.4f)
    )
        .append(buildRefreshAction(16, 1))
        .end().begin()
        .append(buildRefreshAction(16, 0))
        .end().begin()
        .end();
    this.pendingSequence.bind(scene.timeline);

    scene.setPendingChain(this.pendingSequence);
    return this;
  }
}
