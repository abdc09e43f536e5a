/*
 * Skill effect that assembles a scripted timeline chain for its caster and hands it to the scene
 * as the pending chain.
 */
package app.ui;

public final class BattleIntroState
  extends SkillEffect
{
  public BattleIntroState(Unit caster)
  {
    super(caster);
  }
  
  public final SkillEffect returnSelf1()
  {
    // The chain is nested. Two combineChains calls splice in controller steps 3 and then 4 for
    // effect 631. Pipeline2.merge appends a closing decal fade. The first decal fade passes 0.0
    // then 0.75, the closing one 0.75 then 0.0, both with the same rgb555 colour.
    this.pendingSequence = Pipeline2.merge(ChainCombiner.combineChains(ChainCombiner.combineChains(Chain.create().beginParallel().add(buildPositionAction(0, 0.4F)).end().beginParallel().add(buildMoveAction((byte)2, (short)1875, 1, 14, 0.0F, 0.859375F, this.caster)).add(buildCenterEffect(1, 1, 1440.0F, 320.0F)).add(buildMoveAction((byte)2, (short)1376, 1, 14, 1833.3334F, 0.0F, this.caster)).add(buildMoveAction((byte)2, (short)1678, 2, 14, 166.66667F, 0.625F, this.caster)).addGroup(spawnAutoEffect(631)).add(buildControllerAction(-1, 631, 0, 9, 8, 0.5F)).add(buildControllerAction(-1, 631, 1, 9, 8, 0.5F)).add(buildControllerAction(-1, 631, 2, 9, 8, 0.5F)), buildControllerAction(-1, 631, 3, 9, 8, 0.5F)).add(buildMoveAction((byte)2, (short)1358, 2, 14, 0.0F, 0.9375F, this.caster)).add(buildMoveAction((byte)2, (short)1358, 1, 14, 333.33334F, 0.703125F, this.caster)).add(buildMoveAction((byte)2, (short)1358, 2, 14, 666.6667F, 0.46875F, this.caster)).add(buildDecalFade(14, 0.75F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(21460))), buildControllerAction(-1, 631, 4, 9, 8, 0.5F)).add(buildFadeAction(0.4F, 0.0F)), buildDecalFade(14, 0.75F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(21460)));
    // Binding happens before setPendingChain, so the scene receives a chain already tied to its
    // timeline.
    this.pendingSequence.bindTo(this.scene.timeline);
    
    this.scene.setPendingChain(this.pendingSequence);
    return this;
  }
}
