/*
 * Builds the skill's chain around effect 208 in returnSelf1, binds it to the scene timeline and
 * queues it. Tint 4 ramps from 0 to 0.625 beside the opening position step and from 0.625 back to
 * 0 as the last piece. Between those ramps, four decal fades on 16 share one colour and alternate
 * 0 to 0.375 and 0.375 to 0.
 */
package app.ui;

public final class SkillEffectType47 extends SkillEffect {
  public SkillEffectType47(Unit unit) {
    super(unit);
  }

  /**
   * Controller steps 0 and 1 on effect 208 are added with then, while step 2 is a controller copy
   * merged at 1.2. The first decal fade branches off at 1.8. Refresh 16 is set to 1 before the
   * decal fades and to 0 after them, so a new decal step belongs inside that span.
   */
  @Override
  public final SkillEffect returnSelf1() {
    // The decal fades are combined and appended so the tint ramps up at the start and back down
    // after the last refresh.
    this.pendingSequence = ChainAppend.append(
        ChainCombiner.combineChains(
            ChainMerge.merge(
                TimedBranch.branch(
                    TimedMerge.merge(
                        ChainCombiner.combineChains(
                            Chain.create()
                                .begin()
                                .then(buildPositionAction(0, 0.4f)),
                            applyTint(4, 32767, 0f, 0.625f, 0.075f))
                            .then(buildMoveAction((byte) 2, (short) 1523, 1, 14, 0f, 0.8984375f, caster))
                            .with(spawnAutoEffect(208))
                            .then(buildControllerAction(-1, 208, 0, 9, 8, 0.5f))
                            .then(buildControllerAction(-1, 208, 1, 9, 8, 0.5f)),
                        buildControllerCopy(208, 2, 9, 11, 0.5f, 0f), 1.2f)
                        .then(buildFadeAction(0.25f, 0f))
                        .then(buildRefreshAction(16, 1)),
                    buildDecalFade(16, 0.75f, 0f, 0.375f, BinaryDecoding.rgb555ToColor(15391)), 1.8f),
                buildDecalFade(16, 0.75f, 0.375f, 0f, BinaryDecoding.rgb555ToColor(15391))),
            buildDecalFade(16, 0.75f, 0f, 0.375f, BinaryDecoding.rgb555ToColor(15391)))
            .then(buildDecalFade(16, 0.75f, 0.375f, 0f, BinaryDecoding.rgb555ToColor(15391)))
            .then(buildRefreshAction(16, 0)),
        applyTint(4, 32767, 0.625f, 0f, 0.075f));
    // Bind before play; the sequence targets the scene root.
    this.pendingSequence.bindTo(this.scene.timeline);
    this.scene.setPendingChain(this.pendingSequence);
    return this;
  }
}
