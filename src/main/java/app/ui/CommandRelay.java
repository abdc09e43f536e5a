/*
 * Effect that sets a rank value on the caster from its stored byte pair and step, then queues a
 * formatted dialogue line naming the caster.
 */
package app.ui;

public final class CommandRelay
  extends Effect
  implements ActionHandler3
{
  public final byte originX;
  public final short stepSize;
  public final byte originY;
  
  public CommandRelay(byte originX, byte originY, short stepSize)
  {
    this.originX = originX;
    this.stepSize = stepSize;
    this.originY = originY;
  }
  
  public final void apply(Unit caster, Unit target, boolean headless, boolean animate, short c, boolean emitCommand, BattleScreen2 battle, ActionContext rng)
  {
    byte x = this.originX;
    short step = this.stepSize;
    caster.setRankValue(x, this.originY, step);
    // The second format argument is the text entry at step + 110000, so step 5 looks up 110005.
    battle.queueDialogue(Text.format((byte)2, ServerMessages.STANDARD, 14, battle.battle.addCost(688, caster), new String[] { caster.getDisplayName(), Text.lookup(step + 110000) }), "", null);
  }
  
  public final byte priority()
  {
    return 69;
  }
}
