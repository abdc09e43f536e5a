package app.ui;

/**
 * Item-use effect that plays a single grouped sequence.
 */
public final class MenuScene2
  extends SkillEffect
{
  public MenuScene2(Unit caster)
  {
    super(caster);
  }
  
  public final SkillEffect returnSelf1()
  {
    Chain sequence = Chain.create().beginParallel().addGroup(makeItemUseEffect()).end();
    this.pendingSequence = sequence;
    sequence.bindTo(this.scene.timeline);
    this.scene.setPendingChain(this.pendingSequence);
    return this;
  }
  
  /**
   * Always reports that the effect cannot play, whatever the argument.
   */
  public final boolean canPlay(boolean enabled)
  {
    return false;
  }
}
