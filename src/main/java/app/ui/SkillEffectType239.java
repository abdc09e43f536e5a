/*
 * Builds the move's animation chain, binds it to the scene's timeline and sets it as the scene's
 * pending chain. After a position step, one group holds move actions, centre effects and spawned
 * effect 406, and its first controller names the same id, 406.
 */
package app.ui;

public final class SkillEffectType239 extends SkillEffect {

  public SkillEffectType239 (Unit effect) {
    super(effect);
  }

  @Override public final SkillEffect returnSelf1() {
    Chain fx = Chain.create().beginGroup().add(buildPositionAction(1, 0.4f)).endGroup().beginGroup()
      .add(buildMoveAction((byte)2, (short)1717, 1, 16, 0, 0.78125f, caster))
      .add(buildCenterEffect(1, 0, 160, 1600))
      .add(buildCenterEffect(1, 1, 800, 1600))
      .add(buildMoveAction((byte)2, (short)1376, 1, 16, 2500f, 0, caster))
      .add(buildMoveAction((byte)2, (short)1497, 2, 16, 0f, 0.46875f, caster))
      .add(buildCenterEffect(2, 0, 160, 1600))
      .add(buildCenterEffect(2, 1, 800, 1600))
      .add(buildMoveAction((byte)2, (short)1376, 2, 16, 2500f, 0, caster))
      .addSpawn(spawnAutoEffect(406))
      .add(buildControllerAction(-1, 406, 0, 11, 8, 0.125f));

    // The second controller for 406 is merged in with a time value of 0.8. Refresh 1 closes this
    // group, refresh 0 opens the last one, and a fade with 0.4 is combined after everything.
    fx = ChainFactory.mergeTimed(
        fx,
        buildControllerAction(-1, 406, 1, 11, 8, 0.0f),
        0.8f
      ).add(buildMoveAnimation(16, 2, 4, 0.016f, 0.048f, 1.0f, 0.0f))
      .add(buildRefreshAction(16, 1))
      .endGroup()
      .endGroup()
      .endGroup()
      .beginGroup()
      .add(buildRefreshAction(16, 0));

    pendingSequence = Pipeline2.combine(fx, buildFadeAction(0.4f, 0.0f));
    pendingSequence.bindTo(this.scene.timeline);
    this.scene.setPendingChain(this.pendingSequence);
    return this;
  }
}
