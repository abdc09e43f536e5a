/*
 * Builds the skill's animation as one chain of timed steps and groups, stores it as the pending
 * sequence, sets it on the scene's timeline and hands it to the scene; returnSelf1 returns this.
 */
package app.ui;

public final class ForestBurstStage extends SkillEffect
{
 public ForestBurstStage(final Unit caster)
 {
  super(caster);
 }

 @Override
 public final SkillEffect returnSelf1()
 {
  // The chain is scaled by 0.6 and opens with two move actions on 1421, refresh 14 set to 1 and a
  // move animation, then a 0.8 delay before the next group.
  Chain chain1 = CdFactory.createScaled(0.6F).add(this.buildMoveAction((byte) 2, (short) 1421, 1, 16, 166.66667F, 0.9375F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1421, 1, 16, 333.33334F, 0.46875F, this.caster)).add(this.buildRefreshAction(14, 1)).add(this.buildMoveAnimation(16, 3, 16, 0.0F, 0.016F, 3.0F, 0.0F)).nextStep().delay(0.8F).beginGroup().delay(0.6F);

  chain1 = Chains.join(chain1, this.buildMoveAction((byte) 2, (short) 1452, 2, 14, 333.33334F, 0.9375F, this.caster));

  chain1 = ChainCombiner.combineChains(chain1, this.buildMoveAnimation(14, 3, 1, 0.016F, 0.032F, 0.5F, 0.0F));

  // Refresh 14 set to 0 closes the group that refresh 14 set to 1 opened.
  this.pendingSequence = chain1.add(this.buildRefreshAction(14, 0)).endGroup().beginGroup().delay(0.6F).endGroup().beginGroup().endGroup();

  this.pendingSequence.setLayer(this.scene.timeline);

  this.scene.setPendingChain(this.pendingSequence);

  return this;
 }
}
