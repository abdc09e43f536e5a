/*
 * Builds the chain in three steps, group, sequence1 and proc, then attaches it to the scene's
 * timeline before registering it as the pending chain.
 */
package app.ui;

/** Skill effect that builds its animation chain, attaches it and plays it. */
public final class SkillEffectType475 extends SkillEffect {
  public SkillEffectType475(Unit unit) {
    super(unit);
  }

  @Override
  public SkillEffect returnSelf1() {
    Chain group1 = Chain.create().group().then(this.buildPositionAction(0, 0.4F));
    // A decal fade from 0.0 to 0.625 in a fixed colour opens the group, and proc ends with the
    // reverse fade, 0.625 to 0.0, in the same colour value. The 1556 move runs twice, at 0.0 and
    // at 333.33334.
    Chain group = group1
        .end()
        .group()
        .then(
            this.buildDecalFade(
                14, 0.5F, 0.0F, 0.625F, BinaryDecoding.rgb555ToColor('翿')))
        .then(
            this.buildMoveAction(
                (byte) 2,
                (short) 1410,
                1,
                14,
                0.0F,
                0.546875F,
                this.caster))
        .then(
            this.buildMoveAction(
                (byte) 2,
                (short) 1556,
                2,
                14,
                0.0F,
                0.9921875F,
                this.caster))
        .then(
            this.buildMoveAction(
                (byte) 2,
                (short) 1556,
                2,
                14,
                333.33334F,
                0.9921875F,
                this.caster))
        .then(this.buildMoveAnimation(14, 2, 6, 0.0F, 0.048F, 1.0F, 0.0F))
        .then(this.buildScaleAnimation(14, 2, 1, 0.0F, 0.48F, 0.19995117F, -0.19995117F))
        .or(this.spawnAutoEffect(648))
        .then(this.buildControllerAction(-1, 648, 0, 9, 8, 0.25F));
    // Auto effect 648 gets controller index 0 inside the group and index 1 combined after it.
    Chain sequence1 =
        ChainCombiner.combineChains(
            group, this.buildControllerAction(-1, 648, 1, 9, 8, 0.25F));
    // After the fade the group is ended, and an empty group follows.
    Chain proc = sequence1
        .then(
            this.buildDecalFade(
                14, 0.5F, 0.625F, 0.0F, BinaryDecoding.rgb555ToColor('翿')))
        .then(this.buildFadeAction(0.4F, 0.0F))
        .end()
        .group()
        .end();
    this.pendingSequence = proc;
    proc.attach(this.scene.timeline);
    this.scene.setPendingChain(this.pendingSequence);
    return this;
  }
}
