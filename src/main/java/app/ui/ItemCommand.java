package app.ui;

/** The tile AddItemTask puts into the editor; the code doesn't give this class. */
public class ItemCommand {
  public final TileSlotTable slot;

  public ItemCommand(TileSlotTable slot) {
    this.slot = slot;
  }
}
