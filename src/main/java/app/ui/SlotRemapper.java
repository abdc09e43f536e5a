package app.ui;

/**
 * Reorders the units in one row of the board according to a slot permutation and queues a
 * follow-up action on the screen with the reordered row.
 */
public final class SlotRemapper extends Effect implements ActionHandler3 {

  // Index of the row to reorder.
  public final byte levelIndex;
  // New slot assignment: slotOrder[newPosition] = oldSlotIndex.
  public final byte[] slotOrder;

  public SlotRemapper(byte levelIndex, byte[] slotOrder) {
    this.levelIndex = levelIndex;
    this.slotOrder = slotOrder;
  }

  @Override
  public final void apply(
      Unit actor,
      Unit target,
      boolean immediate,
      boolean silent,
      short value,
      boolean titlePreview,
      BattleScreen2 screen,
      ActionContext context) {
    Battle board = screen.battle;
    Unit[] current = board.units[levelIndex];
    Unit[] ordered = new Unit[current.length];
    for (int i = 0; i < current.length; i++) {
      // slotOrder must hold at least current.length entries, each a valid index into the row, or
      // this throws.
      Unit occupant = current[slotOrder[i]];
      if (occupant != null) {
        // Empty slots stay null and keep their place; only occupants learn their new slot index.
        occupant.slot = (byte) i;
      }
      ordered[i] = occupant;
    }
    // Only the new array is stored, so the old row array keeps the previous order.
    if (board.units != null) {
      board.units[levelIndex] = ordered;
    }
    // The follow-up gets the reordered array, not the old row.
    screen.actionQueue.add(new SlotRefresher(this, screen, ordered));
  }

  @Override
  public final boolean isActive() {
    return false;
  }

  @Override
  public final byte priority() {
    return 106;
  }
}
