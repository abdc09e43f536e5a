/*
 * Builds this skill's animation chain from nested insertAt, overlayAt, combineChains and join
 * calls. The whole chain sits between makeHiddenAction(18, true) and makeHiddenAction(18, false).
 * It is bound to Pipeline3.defaultTarget and submitted through Pipeline3 instead of the scene.
 * Effect 666 is spawned once, and every controller action and copy reuses that id.
 */
package app.ui;

public final class SkillEffectType499 extends SkillEffect
{
  public SkillEffectType499 (Unit u)
  {
    super(u);
  }

  /**
   * The innermost combineChains runs first. overlayAt adds a scale animation with 0.4, the two
   * insertAt calls add controller actions 2 and 3 of effect 666 with 0.6 and 0.8, and join appends
   * another controller action 2. The refresh 0, unhide and fade steps follow.
   */
  @Override
  public final SkillEffect returnSelf1()
  {
    (this.pendingSequence = Chains.join(
      Sequence.insertAt(
        Sequence.insertAt(
          ChainFactory.overlayAt(
            ChainCombiner.combineChains(Chain.create().beginStep().also(
              makeHiddenAction(18, true)).then(
                buildPositionAction(0, 0.4F)).
                then(buildMoveAction((byte)2, (short)1535, 1, 14, 0.0F, 0.9921875F, this.caster)).
                then(buildMoveAction((byte)2, (short)1439, 2, 14, 0.0F, 0.625F, this.caster)).
                then(buildCenterEffect(2, 1, 1120.0F, 160.0F)).
                also(spawnAutoEffect(666)), 
              buildControllerCopy(666, 1, 9, 11, 0.5F, 720.0F)).
                then(buildRefreshAction(16, 1)).
                then(buildPositionAction(1, 0.45F)), 
            buildScaleAnimation(16, 2, 1, 0.0F, 0.032F, 0.100097656F, -0.100097656F), 0.4F).
              then(buildControllerAction(-1, 666, 0, 11, 8, 0.5F)).
              then(buildMoveAction((byte)2, (short)1895, 1, 16, 0.0F, 0.9921875F, this.caster)), 
          buildControllerAction(-1, 666, 2, 11, 8, 0.5F), 0.6F), 
        buildControllerAction(-1, 666, 3, 11, 8, 0.5F), 0.8F), 
      buildControllerAction(-1, 666, 2, 11, 8, 0.5F)).
        then(buildRefreshAction(16, 0)).
        also(makeHiddenAction(18, false)).
        then(buildFadeAction(0.4F, 0.0F)).endStep().beginStep().endStep()).bind(Pipeline3.defaultTarget);
    // The parenthesised assignment sets pendingSequence before bind runs, so the object submitted
    // here is the bound chain held in the field.
    Pipeline3.submit(this.pendingSequence);
    return this;
  }
}
