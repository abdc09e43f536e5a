/*
 * Builds a sequence for the caster that changes several display settings at the start and undoes
 * each one at the end, combined with a fade. It sets refresh 14 to 1, tints from 0.0 to 0.8125 and
 * hides 18 before the moves. The last steps tint back to 0.0, unhide 18 and set refresh 16 and 14
 * to 0. In between it plays moves on 14 and 16, spawns auto effect 581 and runs four of its
 * controller actions.
 */
package app.ui;

public final class SkillEffectType406 extends SkillEffect {
  /**
   * The builders wrap from the inside out: make adds controller 3 at 1.2, then position 1 at 0.8
   * is added; blend adds controller 0 at 1.6; build adds the move animation. The four 1460 frames
   * are 100 ms apart, from 1666.7 to 1966.7.
   */
  @Override
  public final SkillEffect returnSelf1() {
    // Both chains are combined with a fade from 0.4 to 0.0 that runs alongside them.
    this.pendingSequence = Pipeline2.combine(
      Chains.build(
        Sequence.blend(
          ChainFactory.make(
            Chain.create().beginParallel().then(buildPositionAction(0, 0.4F)).then(buildRefreshAction(14, 1))
              .then(applyTint(4, 0, 0.0F, 0.8125F, 0.025F))
              .or(makeHiddenAction(18, true)).or(spawnAutoEffect(581))
              .then(buildMoveAction((byte) 2, (short) 1445, 1, 14, 0.0F, 0.859375F, this.caster))
              .then(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1166.6666F, 0.0F, this.caster))
              .then(buildCenterEffect(1, 0, 0.0F, 1120.0F))
              .then(buildMoveAction((byte) 2, (short) 1425, 2, 14, 1166.6666F, 0.859375F, this.caster))
              .then(buildMoveAction((byte) 2, (short) 1376, 2, 14, 2833.3333F, 0.0F, this.caster))
              .then(buildCenterEffect(2, 1, 2240.0F, 480.0F))
              .then(buildMoveAction((byte) 2, (short) 1407, 1, 14, 1166.6666F, 0.8984375F, this.caster))
              .then(buildMoveAction((byte) 2, (short) 1376, 1, 14, 2833.3333F, 0.0F, this.caster))
              .then(buildMoveAction((byte) 2, (short) 1460, 2, 16, 1666.6666F, 0.9921875F, this.caster))
              .then(buildMoveAction((byte) 2, (short) 1460, 2, 16, 1766.6666F, 0.9921875F, this.caster))
              .then(buildMoveAction((byte) 2, (short) 1460, 2, 16, 1866.6666F, 0.9921875F, this.caster))
              .then(buildMoveAction((byte) 2, (short) 1460, 2, 16, 1966.6666F, 0.9921875F, this.caster))
              .then(buildCenterEffect(1, 0, 0.0F, 1600.0F))
              .then(buildCenterEffect(1, 1, 2240.0F, 480.0F))
              .then(buildControllerAction(-1, 581, 1, 9, 8, 0.5F))
              .then(buildControllerAction(-1, 581, 2, 9, 8, 0.5F)),
            buildControllerAction(-1, 581, 3, 9, 8, 0.5F), 1.2F).then(buildPositionAction(1, 0.8F)),
          buildControllerAction(-1, 581, 0, 9, 11, 0.5F), 1.6F).then(buildRefreshAction(16, 1)),
        buildMoveAnimation(16, 2, 14, 0.032F, 0.016F, 0.30004883F, 0.0F)).then(applyTint(4, 0, 0.8125F, 0.0F, 0.025F)).or(makeHiddenAction(18, false)).then(buildRefreshAction(16, 0)).then(buildRefreshAction(14, 0)),
      buildFadeAction(0.4F, 0.0F)
    );
    // Options must be attached before the scene starts the sequence.
    this.pendingSequence.attach(this.scene.timeline);
    this.scene.setPendingChain(this.pendingSequence);
    return this;
  }

  /**
   * Declared after returnSelf1; member order has no effect in Java.
   */
  public SkillEffectType406(Unit caster) {
    super(caster);
  }
}
