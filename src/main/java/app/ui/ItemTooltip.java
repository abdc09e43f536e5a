/*
 * An effect that, when applied, formats a category-14 server message naming the user unit and
 * queues it as battle dialogue.
 */
package app.ui;

/**
 * Queues a dialogue line naming the unit, using template {@code 1077} for
 * item ids 353 and 3353 and template {@code 1074} otherwise.
 */
public final class ItemTooltip extends Effect implements ActionHandler3 {
    public final short itemId;

    @Override
    public byte priority() {
        // Fixed priority of 42 for this effect.
        return 42;
    }

    public ItemTooltip(short itemId) {
        this.itemId = itemId;
    }

    @Override
    public void apply(Unit useUnit, Unit target,
                    boolean isStartOfTurn, boolean profileTarget,
                    short receiveAmount,
                    boolean isCrit,
                    BattleScreen2 screen, ActionContext step) {
        int iOrdinal;
        byte bOrdinal;
        BattleScreen2 battleScreen2;
        // Only the two listed item ids choose template 1077; every other id, including 0, falls to
        // 1074.
        if (this.itemId == 353 || this.itemId == 3353
                ) {
            battleScreen2 = screen;
            bOrdinal = 14;
            iOrdinal = 1077;
        } else {
            battleScreen2 = screen;
            bOrdinal = 14;
            iOrdinal = 1074;
        }
        // The template id first passes through battle.addCost with the user unit, and the unit's
        // display name fills the message's single argument.
        battleScreen2.queueDialogue(Strings2.format((byte) 2, ServerMessages.CATEGORY, bOrdinal, battleScreen2.battle.addCost(iOrdinal, useUnit), new String[]{useUnit.displayName()}), "",
                null);
    }
}
