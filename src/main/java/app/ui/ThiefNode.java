/*
 * Builds a skill animation and starts it. The animation is a sequence scaled to 0.6 with nested
 * groups, holding a custom "thief" effect and two chained caster move actions. The sequence is
 * attached to Pipeline3.root and enqueued. canPlay always returns false.
 */
package app.ui;

public final class ThiefNode extends  SkillEffect{

  public ThiefNode(Unit source, Unit target) {
    super(source);
    this.setTarget(target);
  }

  @Override
  public final SkillEffect returnSelf1(){

    this.pendingSequence = Chain.create()
    .scale(0.6F)
    .openGroup()
    .openParallel()
    .with(this.makeCustomEffectNamed("thief"))
    .then(this.buildMoveAction((byte) 2, (short) 1510, 1, 2, 0.0F, 0.9375F, this.caster))
    .then(this.buildMoveAction((byte) 2, (short) 1358, 2, 14, 833.3333F, 0.9375F, this.caster))
    .close()
    .close();

    this.pendingSequence.attachTo(Pipeline3.root);

    Pipeline3.enqueue(pendingSequence);
    return this;
  }

  @Override
  public final boolean canPlay(boolean waitHeartstop){
    return false;
  }

}
