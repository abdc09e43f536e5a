package app.ui;

/**
 * The code doesn't give this class: Task3's selector, which ItemInfoUpdater tells the slot id
 * (MoveEntry.slotId) of the move it shows; that move's button is shown selected, the others not.
 */
public final class MoveSelector {
  public final Task3 task;

  public MoveSelector(Task3 task) {
    this.task = task;
  }

  public final void setSelected(int slotId) {
    for (MoveEntry entry : task.moves) {
      task.moveButtons[entry.buttonIndex].setSelected(entry.index == slotId);
    }
  }
}
