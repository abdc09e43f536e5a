/*
 * Skill effect whose returnSelf1 builds one nested animation sequence, stores it as the pending
 * sequence, plays it on the default layer, registers it with Pipeline3, and returns itself.
 */
package app.ui;

public final class SpellAnimationBuilder extends SkillEffect {
  public SpellAnimationBuilder(Unit unit) { super(unit); }

  /**
   * The innermost chain starts from ChainFactory.begin with a 0.02 offset. Each enclosing
   * Sequence.blend layers in one more action at offsets 0.04, 0.06 and 0.54. Chains.create then
   * joins the result with a final controller action. The refresh, hide, fade and mirror steps are
   * applied to that whole result.
   */
  @Override
  public final SkillEffect returnSelf1() {
    (super.pendingSequence = Chains.create(
      Sequence.blend(
        Sequence.blend(
          Sequence.blend(
            ChainFactory.begin(
              CdFactory.createScaled(0.6f)
                .or(this.spawnAutoEffect(660))
                .then(this.buildControllerCopy(660, 2, 9, 11, 0.5f, 480f)),
              this.buildMoveAction((byte) 2, (short) 1434, 2, 16, 0f, 0.9921875f, caster),
              0.02f)
              .then(this.buildControllerCopy(660, 2, 9, 11, 0.5f, 480f)),
            this.buildMoveAction((byte) 2, (short) 1382, 1, 16, 0f, 0.9921875f, caster),
            0.04f)
            .then(this.buildPositionAction(1, 0.6f)),
          this.buildControllerCopy(660, 2, 9, 11, 0.5f, 480f),
          0.06f)
          .then(this.buildControllerCopy(660, 2, 9, 11, 0.5f, 480f))
          .or(this.makeHiddenAction(18, true))
          .mirror()
          .mirror()
          .repeat()
          .delay(0.46f)
          .finish()
          .then(this.buildControllerAction(-1, 660, 4, 11, 8, 0.5f))
          .then(this.buildControllerAction(-1, 660, 3, 11, 8, 0.5f)),
        this.buildControllerAction(-1, 660, 6, 11, 8, 0.75f),
        0.54f)
        .then(this.buildRefreshAction(16, 1))
        .then(this.buildScaleAnimation(16, 2, 1, 0f, 0.128f, 0.100097656f, -0.30004883f))
        .then(this.buildControllerAction(-1, 660, 0, 11, 8, 0.125f))
        .then(this.buildControllerAction(-1, 660, 5, 11, 8, 0.5f))
        .then(this.buildMoveAction((byte) 2, (short) 1446, 1, 16, 0f, 0.546875f, caster)),
      this.buildControllerAction(-1, 660, 1, 11, 8, 0.125f))
      .then(this.buildRefreshAction(16, 0))
      .or(this.makeHiddenAction(18, false))
      .then(this.buildFadeAction(0.4f, 0f))
      .mirror()
      .finish()
      .mirror()
    ).play(Pipeline3.defaultLayer);

    // Registration happens after play, using the sequence that play was called on.
    Pipeline3.register(super.pendingSequence);

    return this;
  }

}
