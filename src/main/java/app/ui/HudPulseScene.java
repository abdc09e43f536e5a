/*
 * Skill effect that builds a pulse sequence for its caster: a position step, moves and a center
 * effect, spawning effect 514 with four controller actions, then a refresh and scale on element
 * 16. A decal fades in with color 30740 and out again around the fade, and the sequence is
 * attached to the scene timeline and set as the pending chain. Unlike the bar and flash scenes, no
 * element is hidden.
 */
package app.ui;

public final class HudPulseScene
  extends SkillEffect {
  public HudPulseScene(Unit casterUnit) {
    super(casterUnit);
  }

  @Override
  public final SkillEffect returnSelf1() {
    // The two decal fades differ only in swapping 0.0 and 0.8125. The refresh on element 16 set to
    // 1 before the scale animation is reset to 0 before the final fade.
    this.pendingSequence = Pipeline2.wrapSequence(
        Sequences.combine(
            Chain.create()
                .group()
                .then(buildPositionAction(1, 0.4F))
                .end()
                .group()
                .then(buildMoveAction((byte)2, (short)1421, 1, 16, 250.0F, 0.859375F, this.caster))
                .then(buildMoveAction((byte)2, (short)1438, 2, 16, 333.33334F, 0.9375F, this.caster))
                .then(buildMoveAction((byte)2, (short)1455, 2, 16, 333.33334F, 0.625F, this.caster))
                .then(buildMoveAction((byte)2, (short)1376, 2, 16, 1500.0F, 0.0F, this.caster))
                .then(buildCenterEffect(2, 1, 640.0F, 640.0F))
                .then(buildMoveAction((byte)2, (short)1442, 1, 16, 333.33334F, 0.9921875F, this.caster))
                .with(spawnAutoEffect(514))
                .then(buildControllerAction(-1, 514, 0, 11, 8, 0.5F))
                .then(buildControllerAction(-1, 514, 1, 11, 8, 0.25F))
                .then(buildControllerAction(-1, 514, 2, 11, 8, 0.5F))
                .then(buildControllerAction(-1, 514, 3, 11, 8, 0.5F))
                .then(buildRefreshAction(16, 1))
                .then(buildScaleAnimation(16, 2, 1, 0.032F, 0.032F, 0.0F, -0.19995117F)),
            buildDecalFade(16, 0.25F, 0.0F, 0.8125F, BinaryDecoding.rgb555ToColor(30740)))
            .then(buildRefreshAction(16, 0))
            .then(buildFadeAction(0.4F, 0.0F)),
        buildDecalFade(16, 0.25F, 0.8125F, 0.0F, BinaryDecoding.rgb555ToColor(30740)));

    // Attached to the timeline before it becomes the pending chain.
    this.pendingSequence.attachTo(this.scene.timeline);

    this.scene.setPendingChain(this.pendingSequence);
    return this;
  }
}
