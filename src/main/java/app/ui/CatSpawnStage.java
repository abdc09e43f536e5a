/*
 * Builds this skill's visual sequence when the effect is triggered. The sequence is a chain of ten
 * move actions on the caster, whose fifth argument rises from 100 to 4900, closed alongside a
 * custom effect. That effect is the enemy cat spawn when isCasterSide() holds and the friendly one
 * otherwise. The chain is bound to the camera, queued as the scene's pending chain, and the effect
 * returns itself.
 */
package app.ui;

public final class CatSpawnStage extends SkillEffect {
  public CatSpawnStage(Unit unit) {
    super(unit);
  }

  @Override
  public final SkillEffect returnSelf1() {
    // Both branches build the same ten steps and differ only in the custom effect's name, so any
    // change to the step arguments must be made in both.
    if (this.isCasterSide()) {
      this.pendingSequence = Chain.create()
          .begin()
          .then(buildMoveAction((byte) 2, (short) 1654, 1, 14, 100, 0.6f, caster))
          .then(buildMoveAction((byte) 2, (short) 1568, 1, 14, 800, 0.6f, caster))
          .then(buildMoveAction((byte) 2, (short) 1663, 2, 14, 900, 0.3f, caster))
          .then(buildMoveAction((byte) 2, (short) 1663, 2, 14, 1400, 0.3f, caster))
          .then(buildMoveAction((byte) 2, (short) 1663, 2, 14, 1950, 0.3f, caster))
          .then(buildMoveAction((byte) 2, (short) 1663, 2, 14, 2600, 0.3f, caster))

          .then(buildMoveAction((byte) 10, (short) 0x1, 3, 14, 3000f, 0.7f, caster))

          .then(buildMoveAction((byte) 2, (short) 1654, 1, 14, 3800, 0.6f, caster))
          .then(buildMoveAction((byte) 2, (short) 1663, 2, 14, 4400, 0.3f, caster))
          .then(buildMoveAction((byte) 2, (short) 1568, 1, 14, 4900, 0.6f, caster))
          .with(makeCustomEffectNamed("spawn_black_cat_enemy"))
          .end();
    } else {
      this.pendingSequence = Chain.create()
          .begin()
          .then(buildMoveAction((byte) 2, (short) 1654, 1, 14, 100, 0.6f, caster))
          .then(buildMoveAction((byte) 2, (short) 1568, 1, 14, 800, 0.6f, caster))
          .then(buildMoveAction((byte) 2, (short) 1663, 2, 14, 900, 0.3f, caster))
          .then(buildMoveAction((byte) 2, (short) 1663, 2, 14, 1400, 0.3f, caster))
          .then(buildMoveAction((byte) 2, (short) 1663, 2, 14, 1950, 0.3f, caster))
          .then(buildMoveAction((byte) 2, (short) 1663, 2, 14, 2600, 0.3f, caster))

          .then(buildMoveAction((byte) 10, (short) 0x1, 3, 14, 3000f, 0.7f, caster))

          .then(buildMoveAction((byte) 2, (short) 1654, 1, 14, 3800, 0.6f, caster))
          .then(buildMoveAction((byte) 2, (short) 1663, 2, 14, 4400, 0.3f, caster))
          .then(buildMoveAction((byte) 2, (short) 1568, 1, 14, 4900, 0.6f, caster))
          .with(makeCustomEffectNamed("spawn_black_cat_friendly"))
          .end();
    }
    // The chain is bound before it is handed to the scene, so the scene receives a sequence
    // already attached to the camera.
    this.pendingSequence.bindTo(this.getCamera());
    this.scene.setPendingChain(this.pendingSequence);

    return this;
  }
}
