/*
 * A battle action that swaps units within one side's row of the battle grid. It then refreshes the
 * screen and highlights and rebinds the card buttons for the two given tiles. All the work happens
 * in start, and isFinished is always true, so the action completes in a single step.
 */
package app.ui;

public final class TileSwapAction extends Action2 {

    public final BattleScreen2 screen;
    public final TargetedAction swap;
    public final Unit firstTile;
    public final Unit secondTile;

    public TileSwapAction(TargetedAction target, BattleScreen2 screen, Unit firstTile, Unit secondTile) {
        this.swap = target;
        this.screen = screen;
        this.firstTile = firstTile;
        this.secondTile = secondTile;
    }

    @Override
    public Kind3 getPhase() {
        return Kind3.ZONE;
    }

    @Override
    public void start() {
        var battle = this.screen.battle;
        // The row comes from the target's side, the source index from the target's slot, and the
        // destination index from the swap's own side field.
        byte slotIndex = this.swap.target.side;
        byte i = this.swap.target.slot;
        byte j = this.swap.side;

        Unit firstUnit = battle.units[slotIndex][i];

        // The grid changes only when a unit occupies the source and its moveLock is not locked.
        // Otherwise the refresh and button updates below still run.
        if (firstUnit != null && !firstUnit.moveLock.isLocked()) {
            Unit secondUnit = battle.units[slotIndex][j];
            if (secondUnit != null) {
                // If the destination is empty, the source is left empty too. For example, with
                // unit A at 1 and slot 3 empty, A moves to 3 and slot 1 becomes null.
                secondUnit.slot = i;
                secondUnit.refresh();
            }

            firstUnit.slot = j;
            firstUnit.refresh();
            battle.units[slotIndex][j] = firstUnit;
            battle.units[slotIndex][i] = secondUnit;

            // The side's slot object is told about the change only after both grid cells are
            // written.
            var slot = battle.getSlot(slotIndex);
            slot.onSlotChanged(i, j);
        }

        // The slot refresh runs whether or not a swap happened.
        this.screen.refreshSlots(false);

        // Buttons are looked up by firstTile and secondTile, which need not be the units that were
        // moved.
        var button = this.screen.cardButtonOf(this.firstTile);
        if (button != null) {
            button.setHighlighted(true);
        }

        // Like the highlight above, this is skipped when the first tile has no card button.
        var cardView = this.screen.cardButtonOf(this.firstTile);
        if (cardView != null) {
            cardView.view.setUnit(this.firstTile);
            cardView.syncItemEntry();
        }

        // Only the second tile may be absent; when it is null, only the first tile's button is
        // updated.
        if (this.secondTile != null) {
            button = this.screen.cardButtonOf(this.secondTile);
            if (button != null) {
                button.setHighlighted(true);
            }

            cardView = this.screen.cardButtonOf(this.secondTile);
            if (cardView != null) {
                cardView.view.setUnit(this.secondTile);
                cardView.syncItemEntry();
            }
        }
    }

    @Override
    public boolean isFinished() {
        return true;
    }

    public boolean isRecordable() {
        return true;
    }

}
