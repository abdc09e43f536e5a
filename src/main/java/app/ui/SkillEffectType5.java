/*
 * Builds a linear chain for this skill. It starts with a position group, then a main group with
 * three caster move actions, a tint and effect 165, which controller actions 0 to 3 drive. A
 * delayed nested sequence of refresh and scale follows, then a closing group that refreshes, tints
 * back and fades, and a trailing empty group.
 */
package app.ui;

public final class SkillEffectType5 extends SkillEffect
{
 public SkillEffectType5(final Unit caster)
 {
  super(caster);
 }

 @Override
 public final SkillEffect returnSelf1()
 {
  // The main group sets tint 0.0 to 0.8125 and refresh 1, and the final group reverses them with
  // tint 0.8125 to 0.0 and refresh 0. The delay of 0.16 applies only to the nested refresh and
  // scale sequence.
  this.pendingSequence = Chain.create().beginGroup().add(this.buildPositionAction(1, 0.4F)).endGroup().beginGroup().add(this.buildMoveAction((byte) 2, (short) 1421, 2, 16, 0.0F, 0.9375F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1424, 1, 16, 166.66667F, 0.703125F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1475, 2, 16, 333.33334F, 0.9375F, this.caster)).add(this.applyTint(4, 0, 0.0F, 0.8125F, 0.025F)).attach(this.spawnAutoEffect(165)).add(this.buildControllerAction(-1, 165, 0, 11, 8, 0.5F)).add(this.buildControllerAction(-1, 165, 1, 11, 8, 0.5F)).add(this.buildControllerAction(-1, 165, 2, 11, 8, 0.5F)).add(this.buildControllerAction(-1, 165, 3, 11, 8, 0.5F)).beginSequence().delay(0.16F).beginGroup().add(this.buildRefreshAction(16, 1)).add(this.buildScaleAnimation(16, 2, 4, 0.016F, 0.032F, 0.39990234F, -0.19995117F)).endGroup().endGroup().endGroup().beginGroup().add(this.buildRefreshAction(16, 0)).add(this.applyTint(4, 0, 0.8125F, 0.0F, 0.075F)).add(this.buildFadeAction(0.4F, 0.0F)).endGroup().beginGroup().endGroup();

  // setLayer ties the chain to the scene timeline before the same object is handed to
  // setPendingChain.
  this.pendingSequence.setLayer(this.scene.timeline);

  this.scene.setPendingChain(this.pendingSequence);

  return this;
 }
}
