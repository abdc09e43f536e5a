/*
 * Defines a skill effect whose returnSelf1 builds one animation chain for the caster, stores it in
 * pendingSequence bound to the scene timeline, and hands it to the scene as its pending chain. The
 * chain opens with a blended move, runs position, spawn, controller, refresh, scale, move and
 * centre steps, joins a second move, and closes with a fade and a refresh.
 */
package app.ui;

public final class LayoutBuilder2 extends SkillEffect {
  public LayoutBuilder2(Unit unit) {
    super(unit);
  }

  @Override
  public final SkillEffect returnSelf1() {
    (pendingSequence = Chains.join(
        ChainFactory.blend(Chain.create().beginParallel(), buildMoveAction((byte) 2, (short) 1421, 1, 14, 0.0F, 0.8984375F, caster), 0.08F)
            .then(buildPositionAction(1, 0.4F)).next().next().split().delay(0.2F).beginParallel().with(spawnAutoEffect(191))
            .then(buildControllerAction(-1, 191, 0, 11, 8, 0.5F))
            .then(buildControllerAction(-1, 191, 1, 11, 8, 0.5F))
            .then(buildRefreshAction(16, 1))
            .then(buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
            .then(buildMoveAction((byte) 2, (short) 1475, 1, 16, 0.0F, 0.703125F, caster))
            .then(buildMoveAction((byte) 2, (short) 1376, 1, 16, 500.0F, 0.0F, caster))
            .then(buildCenterEffect(1, 1, 320.0F, 160.0F)),
        buildMoveAction((byte) 2, (short) 1703, 2, 16, 0.0F, 0.9375F, caster))
        .then(buildFadeAction(0.4F, 0.0F)).then(buildRefreshAction(16, 0)).next().beginParallel().next()).bindTo(scene.timeline);

    scene.setPendingChain(pendingSequence);
    return this;
  }
}
