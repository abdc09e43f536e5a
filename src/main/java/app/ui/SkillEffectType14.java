/*
 * Builds an effect chain in two statements and plays it on the scene timeline. The first statement
 * holds a position block, then four moves with ids 1434 to 1436, then spawns effect 175 with
 * controller step 0. The second statement pairs that with controller step 1 through ChainCombiner,
 * appends a 0.4f fade and closes the groups.
 */
package app.ui;

public final class SkillEffectType14 extends SkillEffect {

  public SkillEffectType14 (Unit effect) {
    super(effect);
  }

  @Override public final SkillEffect returnSelf1() {
    Chain fx = Chain.create().beginGroup().add(buildPositionAction(0, 0.4f)).endGroup().beginGroup()
      .add(buildMoveAction((byte)2, (short)1434, 2, 14, 0, 0.859375f, caster))
      .add(buildMoveAction((byte)2, (short)1435, 1, 14, 200f, 0.78125f, caster))
      .add(buildMoveAction((byte)2, (short)1436, 2, 14, 383.33334f, 0.9921875f, caster))
      .add(buildMoveAction((byte)2, (short)1436, 2, 14, 916.6667f, 0.9921875f, caster))
      .addSpawn(spawnAutoEffect(175))
      .add(buildControllerAction(-1, 175, 0, 9, 8, 0.5f));

    fx = ChainCombiner.combineChains(fx, buildControllerAction(-1, 175, 1, 9, 8, 0.5f))
      .add(buildFadeAction(0.4f, 0.0f))
      .endGroup().beginGroup()
      .endGroup();

    pendingSequence = fx;
    fx.bindTo(this.scene.timeline);
    this.scene.setPendingChain(this.pendingSequence);
    return this;
  }
}
