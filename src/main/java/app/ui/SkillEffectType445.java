/*
 * Plays this skill's effect as a timed chain for the caster and registers it with the scene after
 * setting it on the timeline layer.
 */
package app.ui;

public final class SkillEffectType445 extends SkillEffect {
  public SkillEffectType445(Unit parent) {
    super(parent);
  }

  @Override
  public final SkillEffect returnSelf1() {
    // The 1786 move appears twice, at 0.0 and at 500.0, with a lower last value the second time.
    // Auto effect 620 gets controller index 0 in the chain and index 1 combined after it. The
    // refresh on 14 set to 1 in the first block returns to 0 after the fade.
    pendingSequence = ChainCombiner
        .combineChains(Chain.create().beginParallel()
                .then(buildPositionAction(0, 0.40F))
                .then(buildRefreshAction((short) 14, 1)).end()
                .beginParallel()
                .then(buildMoveAction((byte) 2, (short) 1786, 1, (short) 14, 0.0F, 0.9375F,
                    caster))
                .then(buildMoveAction((byte) 2, (short) 1786, 1, (short) 14, 500.0F, 0.234375F,
                    caster))
                .then(buildMoveAction((byte) 2, (short) 1473, 2, (short) 14, 0.0F, 0.859375F,
                    caster))
                .or(spawnAutoEffect(620))
                .then(buildControllerAction((byte) -1, 620, 0, (short) 9,
                    (short) 8, 0.5F)),
            buildControllerAction((byte) -1, 620, 1, (short) 9, (short) 8,
                0.5F))
        .then(buildFadeAction(0.4F, 0.0F))
        .then(buildRefreshAction((short) 14, 0)).end().beginParallel()
        .end();
    pendingSequence.setLayer(scene.timeline);
    scene.setPendingChain(pendingSequence);
    return this;
  }

}
