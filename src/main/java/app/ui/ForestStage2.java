/*
 * Builds this skill's visual sequence from nested timed merges. A tinted move chain is merged with
 * a controller action at 1.6, and further caster moves follow. That branch runs against another
 * controller action at 2.0 and is then merged with a move animation. Afterwards the tint is
 * reversed, refresh targets 14 and 16 are set back to 0, and a fade runs. The sequence is bound to
 * the scene's timeline and queued as its pending chain.
 */
package app.ui;

public final class ForestStage2 extends SkillEffect {
  public ForestStage2(Unit unit) {
    super(unit);
  }

  @Override
  public final SkillEffect returnSelf1() {
    // The tint goes 0 to 0.75 at the start and 0.75 to 0 at the end, and refresh targets 14 and 16
    // are set to 1 inside the merge and to 0 after it. Each of these changes is undone once the
    // merge completes.
    this.pendingSequence = ChainMerge.merge(
        TimedBranch.branch(
            TimedMerge.merge(
                Chain.create()
                    .begin()
                    .then(buildPositionAction(0, 0.4f))
                    .then(applyTint(4, 0, 0f, 0.75f, 0.05f))
                    .then(buildRefreshAction(14, 1))
                    .then(buildMoveAction((byte) 2, (short) 1713, 1, 14, 0f, 0.9375f, caster))
                    .then(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1416.6666f, 0f, caster))
                    .then(buildCenterEffect(1, 0, 0f, 1360f))
                    .with(spawnAutoEffect(587)),
                buildControllerAction(-1, 587, 1, 9, 8, 0.5f), 1.6f)
                .then(buildPositionAction(1, 0.8f))
                .then(buildMoveAction((byte) 2, (short) 1510, 2, 16, 0f, 0.8984375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1423, 1, 16, 583.3333f, 0.9921875f, caster))
                .then(buildMoveAction((byte) 2, (short) 1423, 2, 16, 666.6667f, 0.9921875f, caster))
                .then(buildMoveAction((byte) 2, (short) 1423, 1, 16, 750f, 0.9921875f, caster))
                .then(buildMoveAction((byte) 2, (short) 1423, 2, 16, 833.3333f, 0.9921875f, caster))
                .then(buildCenterEffect(1, 1, 640f, 480f)),
            buildControllerAction(-1, 587, 0, 9, 11, 0.5f), 2.0f)
            .then(buildControllerAction(-1, 587, 2, 11, 8, 0.5f))
            .then(buildRefreshAction(16, 1)),
        buildMoveAnimation(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0f))
        .then(applyTint(4, 0, 0.75f, 0f, 0.05f))
        .then(buildRefreshAction(14, 0))
        .then(buildRefreshAction(16, 0))
        .then(buildFadeAction(0.4f, 0f))
        .end()
        .begin()
        .end();
    // The chain is bound to the scene's timeline rather than the camera, and binding happens
    // before the chain is queued.
    this.pendingSequence.bindTo(this.scene.timeline);
    this.scene.setPendingChain(this.pendingSequence);

    return this;
  }
}
