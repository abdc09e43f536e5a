/*
 * A battle effect that, once both units are present, queues a dialogue line and swaps the listed
 * stat stages between source and target only when that dialogue's callback runs. The first entry
 * of effectTypes picks the message, and every entry is swapped.
 */
package app.ui;

public final class CombatEffect extends Effect implements ActionHandler3 {
    public final Cell2[] effectTypes;

    public CombatEffect(Cell2[] input) {
        this.effectTypes = input;
    }

    @Override
    public final void apply(Unit sourceUnit, Unit targetUnit, boolean isCritical, boolean applyBlockEffect, short damage, boolean applyReduction, BattleScreen2 battleScreen, ActionContext context) {
        // With either unit missing nothing is queued, so no swap happens.
        if (targetUnit == null || sourceUnit == null) {
            return;
        }
        // Stays empty when the first type is neither ATTACK nor DEFENSE; effectTypes must hold at
        // least one entry or the read at index 0 throws.
        String text = "";
        if (this.effectTypes[0] == Cell2.ATTACK) {
            text = Text.formatMessage((byte) 2, ServerMessages.BATTLE, 14, battleScreen.battle.addCost(676, sourceUnit), new String[]{sourceUnit.getName()});
        }
        if (this.effectTypes[0] == Cell2.DEFENSE) {
            text = Text.formatMessage((byte) 2, ServerMessages.BATTLE, 14, battleScreen.battle.addCost(679, sourceUnit), new String[]{sourceUnit.getName()});
        }
        battleScreen.queueDialogue(text, "", () -> swapStats(sourceUnit, targetUnit, battleScreen));
    }

    /**
     * Swaps the listed stats between the two units and refreshes both buttons.
     */
    public final void swapStats(Unit sourceUnit, Unit targetUnit, BattleScreen2 battleScreen) {
        Cell2[] types;
        int length = (types = this.effectTypes).length;
        for (int i = 0; i < length; i++) {
            Cell2 type = types[i];
            byte index;
            // The source's value is saved first so it survives being overwritten: source 2 and
            // target -1 become source -1 and target 2. A type listed twice swaps back.
            byte previousValue = sourceUnit.stages[index = type.index];
            sourceUnit.setCellValue(targetUnit.stages[index], type);
            targetUnit.setCellValue(previousValue, type);
        }
        // Both buttons are refreshed once, after all swaps.
        battleScreen.buttonAt(sourceUnit.side, sourceUnit.slot).refreshBoard();
        battleScreen.buttonAt(targetUnit.side, targetUnit.slot).refreshBoard();
    }

    @Override
    public final byte priority() {
        return 124;
    }
}
