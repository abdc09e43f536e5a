/*
 * Builds a skill effect's action chain. In order, it has a positioning step, three moves of the
 * caster, effect 409 spawned alongside five controller steps, a scale animation and a refresh, an
 * optional decal alpha step, then a fade and a second refresh. The finished chain is attached to
 * the scene's timeline and set as the scene's pending chain.
 */
package app.ui;

public final class NightSceneBuilder extends SkillEffect {
  /**
   * Decides whether the decal alpha step goes into the chain; the one-argument constructor sets it
   * to true.
   */
  public final boolean withOutline;

  @Override
  public final SkillEffect returnSelf1() {
    // The three moves differ only in their second and third arguments (1720 and 1, 1488 and 2,
    // 1720 and 0), and the five controller steps only in their third argument, 0 to 4.
    pendingSequence = Chain.create().mirror()
      .then(buildPositionAction(1, 0.4F))
      .build().mirror()
      .then(buildMoveAction(
        (byte) 2,
        (short) 1720, 1, 16,
        416.66666F, 0.9921875F, caster))
      .then(buildMoveAction(
        (byte) 2,
        (short) 1488, 2, 16,
        416.66666F, 0.9921875F, caster))
      .then(buildMoveAction(
        (byte) 2,
        (short) 1720, 0, 16,
        416.66666F, 0.9921875F, caster))
      .with(spawnAutoEffect(409))
      .then(buildControllerAction(-1, 409, 0, 11, 8, 0.5F))
      .then(buildControllerAction(
        -1, 409, 1, 11, 8,
        0.5F))
      .then(buildControllerAction(
        -1, 409, 2, 11, 8,
        0.5F))
      .then(buildControllerAction(
        -1, 409, 3, 11, 8,
        0.5F))
      .then(buildControllerAction(
        -1, 409, 4, 11, 8,
        0.5F))
      .reversed().scale(0.24F).mirror()
      .then(buildScaleAnimation(16, 2, 4,
        0.016F, 0.032F, 0.19995117F, -0.19995117F))
      .then(buildRefreshAction(16, 1));
    // The chain is built in three statements on pendingSequence, so when included the outline step
    // falls after the first refresh and before the fade.
    if (withOutline) {
      pendingSequence.then(buildDecalAlpha(16, 3));
    }
    pendingSequence.build().build().build().mirror()
      .then(buildFadeAction(0.4F, 0.0F))
      .then(buildRefreshAction(16, 0))
      .build().mirror().build();
    // The chain is attached before it is handed to the scene.
    pendingSequence.attach(scene.timeline);
    scene.setPendingChain(pendingSequence);
    return this;
  }

  /**
   * Defaults withOutline to true.
   */
  public NightSceneBuilder(Unit unit) {
    this(unit, true);
  }

  public NightSceneBuilder(Unit unit, boolean withOutline) {
    super(unit);
    this.withOutline = withOutline;
  }
}
