/*
 * Builds one chain for effect 572 that opens with a tint going from 0 to 0.75. It closes with a
 * tint going from 0.75 back to 0, which Pipeline2.combine adds. The chain is then bound to the
 * scene timeline and set as the pending chain.
 */
package app.ui;

public final class SkillEffectType397 extends SkillEffect {

  public SkillEffectType397 (Unit effect) {
    super(effect);
  }

  @Override public final SkillEffect returnSelf1() {
    // The opening tint and the closing tint at 705 swap 0 and 0.75 in their third and fourth
    // arguments.
    Chain fx = ChainCombiner.combineChains(Chain.create().beginGroup().add(buildPositionAction(0, 0.4f))
        .add(this.applyTint(4, 0, 0.0f, 0.75f, 0.025f))
        .add(buildMoveAction((byte)2, (short)1411, 2, 14, 250, 0.9375f, caster))
        .add(buildMoveAction((byte)2, (short)1358, 2, 14, 916.6667f, 0.9375f, caster))
        .add(buildMoveAction((byte)2, (short)1449, 1, 14, 916.6667f, 0.9921875f, caster))
        .addSpawn(spawnAutoEffect(572))
        .add(buildControllerAction(-1, 572, 2, 9, 8, 0.5f)),
      buildControllerAction(-1, 572, 1, 9, 8, 0.5f)
    ).add(buildFadeAction(0.4f, 0.0f));

    // The closing tint is combined with fx rather than appended, so it comes in beside the fade
    // action that fx already ends with.
    pendingSequence = Pipeline2.combine(fx, this.applyTint(4, 0, 0.75f, 0.0f, 0.025f));
    pendingSequence.bindTo(this.scene.timeline);
    this.scene.setPendingChain(this.pendingSequence);
    return this;
  }
}
