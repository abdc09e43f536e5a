/*
 * Effect that queues one dialogue line. The line names the second unit, a text entry at 110000
 * plus code, and the level in decimal. It reports priority 30.
 */
package app.ui;

public final class Opcode1EEffect extends Effect implements ActionHandler3
{
    public final short code;
    public final byte level;

    public Opcode1EEffect(byte b, short word0)
    {
        code = word0;
        level = b;
    }

    @Override
    public final void apply(Unit unit, Unit unit1, boolean flag, boolean flag1, short word0, boolean flag2, BattleScreen2 battlescreen2, ActionContext actioncontext)
    {
        // The first unit and the flags are not read. For example, code 5 reads text 110005 and
        // level 3 is inserted as "3".
        battlescreen2.queueDialogue(Text.format((byte)2, ServerMessages.DEFAULT, 14, battlescreen2.battle.addCost(641, unit1), new String[]{
            unit1.getName(), Text.get(110000 + code), StringUtils.appendIntAndString(new StringBuilder(), level, "")
        }), "", null);
    }

    @Override
    public final byte priority()
    {
        return 30;
    }
}
