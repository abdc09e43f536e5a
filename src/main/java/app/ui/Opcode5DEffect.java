/*
 * Switches on actionType: 0 posts fixed message 117, resets the source's counter and stores a
 * TYPE_3 tag with value 5 in the battle's effect states; 1 posts message 118 and removes that
 * entry; 2 names the source and the catalog card at targetId. isActive is true only for type 2.
 */
package app.ui;

public final class Opcode5DEffect extends Effect implements ActionHandler3
{
    public final byte actionType;
    public final short targetId;

    public Opcode5DEffect(final byte actionType, final short targetId)
    {
        this.actionType = actionType;
        this.targetId = targetId;
    }

    @Override
    public final void apply(Unit source, Unit target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, BattleScreen2 screen, ActionContext context) {
        // Types above 2 match no case and do nothing.
        switch (this.actionType) {
            case 0: {
                screen.queueDialogue(Text.formatBattleText((byte) 2, ServerMessages.BATTLE, 15, 117, Text.NO_ARGS), "", null);
                source.resetCounter();
                screen.battle.effectStates.put(Kind2.TYPE_3, new TypeTag(Kind2.TYPE_3, (byte) 5));
                break;
            }
            case 1: {
                screen.queueDialogue(Text.formatBattleText((byte) 2, ServerMessages.BATTLE, 15, 118, Text.NO_ARGS), "", null);
                screen.battle.effectStates.remove(Kind2.TYPE_3);
                break;
            }
            case 2: {
                CardDefinition card = (CardDefinition) Catalog.getInstance().cards.get(targetId);
                // A targetId missing from the catalog skips the message without error.
                if (card != null) {
                    screen.queueDialogue(Text.formatBattleTextArgs((byte) 2, ServerMessages.BATTLE, 14, screen.battle.addCost(1086, source), new String[] { source.displayName(true), Text.getText(card.nameId) }), "", null);
                }
                break;
            }
        }
    }

    @Override
    public final boolean isActive()
    {
        return this.actionType == 2;
    }

    @Override
    public final byte priority()
    {
        return (byte) 93;
    }
}
