/*
 * Builds a skill animation chain of two move actions with auto effect 459, controller actions on
 * that effect, and a scale animation between refresh steps, then stores it as the pending sequence
 * and hands it to the scene.
 */
package app.ui;

public final class RareDropStage extends SkillEffect
{
 public RareDropStage(final Unit caster)
 {
  super(caster);
 }

 @Override
 public final SkillEffect returnSelf1()
 {
  Chain base = Chain.create().beginGroup().add(this.buildMoveAction((byte) 2, (short) 1422, 1, 16, 333.33334F, 0.9375F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 333.33334F, 0.859375F, this.caster)).attach(this.spawnAutoEffect(459));

  // The first controller action, step 1, is interleaved into the base chain with a 0.2 spacing.
  base = ChainFactory.interleave(base, this.buildControllerAction(-1, 459, 1, 11, 8, 0.5F), 0.2F);

  // Controller steps 0, 2 and 3 follow in order, then refresh 16 set to 1, paired with refresh 16
  // set to 0 at the end.
  base = base.add(this.buildControllerAction(-1, 459, 0, 11, 8, 0.5F)).add(this.buildControllerAction(-1, 459, 2, 11, 8, 0.5F)).add(this.buildControllerAction(-1, 459, 3, 11, 8, 0.5F)).add(this.buildRefreshAction(16, 1));

  base = Chains.join(base, this.buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, -0.30004883F, 0.30004883F));

  this.pendingSequence = base.add(this.buildRefreshAction(16, 0)).endGroup().beginGroup().endGroup();

  this.pendingSequence.setLayer(this.scene.timeline);

  this.scene.setPendingChain(this.pendingSequence);

  return this;
 }
}
