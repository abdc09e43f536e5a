/*
 * Builds one chain for this skill, binds it to the scene timeline and hands it to the scene. A
 * group positions, runs four move steps, sets refresh 14 to 1 and spawns auto effect 592, then
 * adds controller steps for indexes 0, 7 and 1 to 5. ChainFactory.append joins the index 6
 * controller at offset 1.7 and a move animation follows. Chains.combine then joins a scale
 * animation with the same arguments as that move animation. Refresh 14 returns to 0 ahead of the
 * fade.
 */
package app.ui;

/**
 * One caster per instance; every move step takes it.
 */
public final class SkillEffectType417 extends SkillEffect {
   public SkillEffectType417(Unit unit) {
      super(unit);
   }

   /**
    * Every controller on effect 592 uses 9, 8 and 0.5, including index 6, which append places at
    * 1.7 rather than in list order. A new index that copies those values stays in step with the
    * rest.
    */
   @Override
   public final SkillEffect returnSelf1() {
      (super.pendingSequence = Chains.combine(
              ChainFactory.append(
                              Chain.create()
                                      .open()
                                      .add(buildPositionAction(0, 0.4f))
                                      .add(buildMoveAction((byte) 2, (short) 1452, 1, 14, 0.0f, 0.8984375f, this.caster))
                                      .add(buildMoveAction((byte) 2, (short) 1452, 2, 14, 416.66666f, 0.8984375f, this.caster))
                                      .add(buildMoveAction((byte) 2, (short) 1452, 1, 14, 666.6667f, 0.8984375f, this.caster))
                                      .add(buildMoveAction((byte) 2, (short) 1359, 2, 14, 1666.6666f, 0.9375f, this.caster))
                                      .add(buildRefreshAction(14, 1))
                                      .attach(spawnAutoEffect(592))
                                      .add(buildControllerAction(-1, 592, 0, 9, 8, 0.5f))
                                      .add(buildControllerAction(-1, 592, 7, 9, 8, 0.5f))
                                      .add(buildControllerAction(-1, 592, 1, 9, 8, 0.5f))
                                      .add(buildControllerAction(-1, 592, 2, 9, 8, 0.5f))
                                      .add(buildControllerAction(-1, 592, 3, 9, 8, 0.5f))
                                      .add(buildControllerAction(-1, 592, 4, 9, 8, 0.5f))
                                      .add(buildControllerAction(-1, 592, 5, 9, 8, 0.5f)),
                              buildControllerAction(-1, 592, 6, 9, 8, 0.5f),
                              1.7f)
                              .add(buildMoveAnimation(14, 2, 1, 0.016f, 0.048f, 0.0f, 0.30004883f)),
                      buildScaleAnimation(14, 2, 1, 0.016f, 0.048f, 0.0f, 0.30004883f)
              )
              .add(buildRefreshAction(14, 0))
              .add(buildFadeAction(0.4f, 0.0f))
              .close()
              .open()
              .close())
              .bind(this.scene.timeline);
      // Playing uses the stored pending sequence, so a new call replaces whatever this effect
      // queued before.
      this.scene.setPendingChain(super.pendingSequence);
      // Returns the effect, not the chain, which stays in pendingSequence.
      return this;
   }
}
