/*
 * One-shot action that refreshes a battle screen's slots. It then refreshes each non-null unit and
 * syncs the matching slot button for the holder's level to the given array.
 */
package app.ui;

public final class SlotRefresher extends Action2 {
  public final BattleScreen2 context;
  public final Unit[] slots;
  public final SlotRemapper holder;

  public SlotRefresher(SlotRemapper holder, BattleScreen2 context, Unit[] slots) {
    this.holder = holder;
    this.context = context;
    this.slots = slots;
  }

  @Override
  public final void start() {
    this.context.refreshSlots(false);
    // The array index doubles as the slot byte for buttonAt, so array order must match button
    // order.
    for (int i = 0; i < this.slots.length; ++i) {
      Unit slot;
      if ((slot = this.slots[i]) != null) {
        slot.refresh();
      }
      BaseStage button;
      if ((button = this.context.buttonAt(this.holder.levelIndex, (byte) i)) != null) {
        // Empty slots get their button hidden and the view is given a null unit.
        button.setVisible(this.slots[i] != null);
        final Unit unit = this.slots[i];
        button.view.setUnit(unit);
        button.syncItemEntry();
      }
    }
  }

  @Override
  public final boolean isFinished() {
    return true;
  }

  @Override
  public final Kind3 getPhase() {
    return Kind3.ZONE;
  }

  @Override
  public final boolean isAborted() {
    return true;
  }
}
