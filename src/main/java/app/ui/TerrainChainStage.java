/*
 * Skill stage that builds one animation chain for its caster, attaches it to the scene timeline
 * and hands it to the scene as the pending chain.
 */
package app.ui;

public final class TerrainChainStage extends SkillEffect {
  @Override
  public final SkillEffect returnSelf1() {
    // The chain opens with makeHiddenAction(18, true), runs effect 704 through three controller
    // steps and two caster moves, refreshes, scales, refreshes again, and closes with
    // makeHiddenAction(18, false).
    this.pendingSequence = Chains.build(
      ChainFactory.make(
        Chain.create().beginParallel().or(makeHiddenAction(18, true)).end().beginParallel()
          .or(spawnAutoEffect(704))
          .then(buildControllerAction(-1, 704, 2, 11, 8, 0.125F))
          .then(buildControllerAction(-1, 704, 1, 11, 8, 0.5F))
          .then(buildControllerAction(-1, 704, 0, 11, 8, 0.5F))
          .then(buildMoveAction((byte) 2, (short) 1651, 1, 16, 0.0F, 0.9921875F, this.caster)),
        buildMoveAction((byte) 2, (short) 1427, 2, 16, 0.0F, 0.390625F, this.caster),
        0.2F).then(buildRefreshAction(16, 1)),
      buildScaleAnimation(16, 2, 1, 0.016F, 0.064F, -0.39990234F, 0.39990234F)).then(buildRefreshAction(16, 0)).or(makeHiddenAction(18, false)).end().beginParallel().end();
    this.pendingSequence.attach(this.scene.timeline);
    this.scene.setPendingChain(this.pendingSequence);
    return this;
  }

  public TerrainChainStage(Unit caster) {
    super(caster);
  }
}
