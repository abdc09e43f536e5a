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
    public Kind3 getType() {
        return Kind3.ZONE;
    }

    @Override
    public void perform() {
        var battle = this.screen.battle;
        byte slotIndex = this.swap.target.rowIndex;
        byte i = this.swap.target.colIndex;
        byte j = this.swap.toCol;

        // Swap happens only when the source cell holds an unlocked unit; UI refresh runs either
        // way.
        Unit firstUnit = battle.cells[slotIndex][i];

        if (firstUnit != null && !firstUnit.moveLock.isLocked()) {
            Unit secondUnit = battle.cells[slotIndex][j];
            if (secondUnit != null) {
                // The target cell may be empty, in which case the source cell becomes null.
                secondUnit.column = i;
                secondUnit.refresh();
            }

            firstUnit.column = j;
            firstUnit.refresh();
            // Columns are updated before cells so each unit's column matches its new cell.
            battle.cells[slotIndex][j] = firstUnit;
            battle.cells[slotIndex][i] = secondUnit;

            var slot = battle.getSlot(slotIndex);
            slot.swapCells(i, j);
        }

        this.screen.refreshSlots(false);

        var button = this.screen.cardButtonOf(this.firstTile);
        if (button != null) {
            button.setHighlighted(true);
        }

        // Unlike the highlight above, this assumes the first tile has a card button and throws if
        // not.
        var cardView = this.screen.cardButtonOf(this.firstTile);
        cardView.view.setUnit(this.firstTile);
        cardView.syncItemEntry();

        if (this.secondTile != null) {
            button = this.screen.cardButtonOf(this.secondTile);
            if (button != null) {
                button.setHighlighted(true);
            }

            cardView = this.screen.cardButtonOf(this.secondTile);
            cardView.view.setUnit(this.secondTile);
            cardView.syncItemEntry();
        }
    }

    @Override
    public boolean isUndoable() {
        return true;
    }

    @Override
    public boolean isRecordable() {
        return true;
    }

}
