/*
 * Skill effect that builds a flash sequence for its caster: it positions, hides element 18, spawns
 * effect 647, then runs moves, two center effects and controller actions for 647 with delays of
 * 0.4 and 1.2. It then refreshes element 16, scales it, fades out, shows element 18 again and
 * resets the refresh. Like the other scenes, it attaches the sequence to the scene timeline and
 * sets it as the pending chain.
 */
package app.ui;

public final class HudFlashScene
  extends SkillEffect {
  public HudFlashScene(Unit casterUnit) {
    super(casterUnit);
  }

  @Override
  public final SkillEffect returnSelf1() {
    // The scale animation's last two arguments are +0.30004883 and -0.30004883, equal and
    // opposite. The refresh action on element 16 is set to 1 before the scale and back to 0 after
    // the fade, and makeHiddenAction(18, true) is undone by makeHiddenAction(18, false).
    this.pendingSequence = Chains.build(
        Sequence.create(
            Delays.addDelayed(
                Chain.create()
                    .group()
                    .then(buildPositionAction(1, 0.4F))
                    .with(makeHiddenAction(18, true))
                    .end()
                    .group()
                    .with(spawnAutoEffect(647))
                    .then(buildMoveAction((byte)2, (short)1887, 1, 16, 0.0F, 0.625F, this.caster))
                    .then(buildMoveAction((byte)2, (short)1410, 1, 16, 583.3333F, 0.9921875F, this.caster))
                    .then(buildMoveAction((byte)2, (short)1887, 1, 16, 1166.6666F, 0.78125F, this.caster))
                    .then(buildMoveAction((byte)2, (short)1886, 2, 16, 0.0F, 0.234375F, this.caster))
                    .then(buildMoveAction((byte)2, (short)1376, 2, 16, 2000.0F, 0.0F, this.caster))
                    .then(buildCenterEffect(2, 0, 0.0F, 1920.0F))
                    .then(buildCenterEffect(2, 1, 1600.0F, 320.0F))
                    .then(buildControllerAction(-1, 647, 1, 11, 8, 0.5F)),
                buildControllerAction(-1, 647, 0, 11, 8, 0.25F), 0.4F)
               .then(buildControllerAction(-1, 647, 2, 11, 8, 0.049987793F))
               .then(buildControllerAction(-1, 647, 3, 11, 8, 0.5F)),
            buildControllerAction(-1, 647, 4, 11, 8, 0.25F), 1.2F)
           .then(buildRefreshAction(16, 1)),
        buildScaleAnimation(16, 2, 5, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
       .then(buildFadeAction(0.4F, 0.0F))
       .with(makeHiddenAction(18, false))
       .then(buildRefreshAction(16, 0))
       .end()
       .group()
       .end();

    // Attached to the timeline first, then handed to the scene as its pending chain.
    this.pendingSequence.attachTo(this.scene.timeline);

    this.scene.setPendingChain(this.pendingSequence);
    return this;
  }
}
