/*
 * Queues one dialogue line chosen by the code given at construction: 1048 shows text 200410, 215
 * composes server message 111, and every other code message 112. No runnable is attached, and none
 * of apply's arguments except battleScreen2 affect the result.
 */
package app.ui;

public final class TextEffect extends Effect implements ActionHandler3
{

    public final short code;

    public TextEffect(short code)
    {
        this.code = code;
    }

    @Override
    public final void apply(Unit source, Unit target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, BattleScreen2 battleScreen2, ActionContext context)
    {
        String text = "";
        switch (code)
        {
            case 1048:
                text = Text.get(200410);
                break;
            case 215:
                text = Text.compose((byte) 2, ServerMessages.table, 15, 111, Text.defaultStyle);
                break;
            default:
                text = Text.compose((byte) 2, ServerMessages.table, 15, 112, Text.defaultStyle);
                break;
        }

        battleScreen2.queueDialogue(text, "", null);
    }

    @Override
    public final byte priority()
    {

        return 121;
    }
}
