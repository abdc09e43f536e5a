/*
 * Builds a three-step chain for auto effect 3525, binds it to Pipeline3.defaultTarget and submits
 * it to Pipeline3. makeHiddenAction(18, true) in the first step is paired with
 * makeHiddenAction(18, false) in the last, so the two should be kept together.
 */
package app.ui;

public final class SkillEffectType3525 extends SkillEffect
{
  public SkillEffectType3525 (Unit u)
  {
    super(u);
  }

  /**
   * The middle step runs moves at offsets 0 and 250 and controller indices 0 to 4, then sets
   * refresh 16 to 1; the next step sets it back to 0 before the fade.
   */
  @Override
  public final SkillEffect returnSelf1()
  {
    (this.pendingSequence = Chain.create().beginStep().
      then(buildPositionAction(3, 0.4F)).
      also(makeHiddenAction(18, true)).endStep().beginStep().
      then(buildMoveAction((byte)2, (short)1438, 1, 16, 0.0F, 0.9921875F, this.caster)).
      then(buildMoveAction((byte)2, (short)1475, 2, 16, 250.0F, 0.9375F, this.caster)).
      also(spawnAutoEffect(3525)).
      then(buildControllerAction(-1, 3525, 0, 3, 8, 0.25F)).
      then(buildControllerAction(-1, 3525, 1, 3, 8, 0.25F)).
      then(buildControllerAction(-1, 3525, 2, 3, 8, 0.25F)).
      then(buildControllerAction(-1, 3525, 3, 3, 8, 0.25F)).
      then(buildControllerAction(-1, 3525, 4, 3, 8, 0.25F)).
      then(buildMoveAnimation(16, 2, 12, 0.0F, 0.032F, 1.0F, 0.0F)).
      then(buildScaleAnimation(16, 2, 1, 0.0F, 0.064F, 0.30004883F, -0.30004883F)).
      then(buildRefreshAction(16, 1)).endStep().beginStep().
      then(buildRefreshAction(16, 0)).
      then(buildFadeAction(0.4F, 0.0F)).
      also(makeHiddenAction(18, false)).endStep().beginStep().endStep()).bind(Pipeline3.defaultTarget);
    // The assignment inside the parentheses stores the chain in pendingSequence before bind is
    // called, so submit receives that same bound chain.
    Pipeline3.submit(this.pendingSequence);
    return this;
  }
}
