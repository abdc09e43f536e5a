/*
 * Resets one battle slot to a given enabled state and clears the battle's readiness, counter and
 * special choice.
 */
package app.ui;

public final class SlotResetAction extends CommandHandler {

    public final byte index;
    public final boolean enabled;

    public SlotResetAction(byte index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public final void handle(BattleScreen2 screen) {
        var battle = screen.battle;
        var slot = this.index;
        var slotEnabled = this.enabled;
        // The index must fit both arrays, so -1, or any value at or past the shorter length,
        // returns with nothing changed.
        if (slot < 0 || slot >= battle.assignable.length || slot >= battle.moveEvents.length) {
            return;
        }
        battle.assignable[slot] = slotEnabled;
        battle.moveEvents[slot] = null;
        battle.ready = false;
        battle.counter = 0;
        battle.specialActionChosen = false;
    }
}
