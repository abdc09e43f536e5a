/*
 * Skill effect for a caster that builds one animation sequence, attaches it to the scene timeline
 * and sets it as the scene's pending chain. The sequence tints in, spawns effect 595, hides
 * element 18 and runs a series of move and controller actions with delays. It then fades a decal
 * in and out, fades out, shows element 18 again and tints back out.
 */
package app.ui;

public final class HudBarScene
  extends SkillEffect {
  public HudBarScene(Unit casterUnit) {
    super(casterUnit);
  }

  @Override
  public final SkillEffect returnSelf1() {
    // The opening tint and the closing tint passed to wrapSequence share their first two arguments
    // and swap 0.0 and 0.8125, so the tint rises and then returns. Likewise makeHiddenAction(18,
    // true) early is undone by makeHiddenAction(18, false) at the end, and the two decal fades
    // reverse 0.0 and 0.8125 with the same color. The controller action given to addDelayed is
    // passed with a delay of 1.8, and the later part of the chain is given a duration of 1.88.
    this.pendingSequence = Pipeline2.wrapSequence(
        Chains.build(
            Delays.addDelayed(
                Chain.create()
                    .group()
                    .then(applyTint(4, 0, 0.0F, 0.8125F, 0.075F))
                    .with(spawnAutoEffect(595))
                    .then(buildPositionAction(0, 0.4F))
                    .with(makeHiddenAction(18, true))
                    .end()
                    .group()
                    .then(buildMoveAction((byte)2, (short)1440, 2, 14, 0.0F, 0.9375F, this.caster))
                    .then(buildMoveAction((byte)2, (short)1488, 2, 14, 1000.0F, 0.9375F, this.caster))
                    .then(buildMoveAction((byte)2, (short)1488, 2, 14, 1333.3334F, 0.9375F, this.caster))
                    .then(buildMoveAction((byte)2, (short)1449, 1, 14, 666.6667F, 0.9375F, this.caster))
                    .then(buildMoveAction((byte)2, (short)1945, 0, 14, 1000.0F, 0.78125F, this.caster))
                    .then(buildMoveAction((byte)2, (short)1521, 1, 16, 2083.3333F, 0.78125F, this.caster))
                    .then(buildMoveAction((byte)2, (short)1549, 2, 16, 2333.3333F, 0.78125F, this.caster))
                    .then(buildControllerAction(-1, 595, 1, 9, 8, 0.5F))
                    .then(buildControllerCopy(595, 2, 9, 11, 0.5F, 0.0F)),
                buildControllerAction(-1, 595, 3, 9, 8, 0.5F), 1.8F)
               .then(buildPositionAction(1, 0.2F))
               .end()
               .end()
               .reset()
               .duration(1.88F)
               .group()
               .then(buildControllerAction(-1, 595, 0, 11, 8, 0.5F))
               .then(buildControllerAction(-1, 595, 4, 11, 8, 0.5F)),
            buildDecalFade(16, 0.75F, 0.0F, 0.8125F, BinaryDecoding.rgb555ToColor(32767)))
           .then(buildDecalFade(16, 0.75F, 0.8125F, 0.0F, BinaryDecoding.rgb555ToColor(32767)))
           .then(buildFadeAction(0.25F, 0.0F))
           .with(makeHiddenAction(18, false)),
        applyTint(4, 0, 0.8125F, 0.0F, 0.075F));

    // The sequence goes onto the scene's timeline before it is set as the pending chain.
    this.pendingSequence.attachTo(this.scene.timeline);

    // Returning this lets the caller chain further calls on the effect.
    this.scene.setPendingChain(this.pendingSequence);
    return this;
  }
}
