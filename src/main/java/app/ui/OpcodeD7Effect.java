/*
 * Acts on side zoneId or on the target according to mode. Mode 0 raises a queue level to 127,
 * sends event 1084 and refreshes that side's units. Modes 1 and 2 show a line about the target and
 * queue float text, and any other mode does nothing.
 */
package app.ui;

public final class OpcodeD7Effect extends Effect implements ActionHandler3 {
    public final byte zoneId;
    public final byte mode;

    public OpcodeD7Effect(byte zoneId, byte mode)
    {
        this.zoneId = zoneId;
        this.mode = mode;
    }

    @Override
    public boolean isActive()
    {
        // Only mode 0 reports false.
        return this.mode != 0;
    }

    @Override
    public byte priority()
    {
        // As a byte, -41 has the unsigned value 215, which is 0xD7.
        return (byte) -41;
    }

    @Override
    public void apply(Unit activeUnit, Unit target, boolean tryLater, boolean freeIndicator, short index, boolean individual, BattleScreen2 battleScreen, ActionContext actionContext)
    {
        byte mode = this.mode;
        if(mode == 0)
        {
            BattleViewBase view = GameGlobals.tutorialState.battleView;
            // Without a view, mode 0 does nothing, not even the level change.
            if(view != null)
            {
                // 127 is the largest value a byte can hold.
                battleScreen.battle.getSlot(this.zoneId).queue.setLevel(Category4.NONE, (byte) 127);
                view.onEvent(this.zoneId, (short) 1084);
                for(Unit u : battleScreen.battle.units[this.zoneId])
                {
                    if(u != null) u.refresh();
                }
            }
        }
        else if(mode == 1)
        {
            Dispatch.sendWithLabel(target, 200632, battleScreen, "", null);
            // Modes 1 and 2 both queue float text with no text and a value of 0.75f after their
            // line.
            battleScreen.queueFloatText(null, 0.75f);
        }
        else if(mode == 2)
        {
            battleScreen.queueDialogue(Text.format(200633, target.actor.getName(), target.displayName(false)), "", null);
            battleScreen.queueFloatText(null, 0.75f);
        }
    }
}
