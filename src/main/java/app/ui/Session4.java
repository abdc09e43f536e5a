package app.ui;

import java.util.HashMap;

/**
 * The tile-slot editor that the item tasks (AddItemTask, RemoveEntityTask, ItemTableModel, ApplySettingsTask,
 * DispatchTask2, WorkerTask) and CooldownTask, ToggleRunnable2, NotifyRunnable run against. The code doesn't give
 * this class: its plainest form from those callers. sender/sink and items/entries are one object each under the
 * callers' two names.
 */
public class Session4 {
  public final ItemTable items = new ItemTable(), entries = items;
  public Sink sink = new Sink(), sender = sink, renderer = sink;
  public final ItemTableModel table = new ItemTableModel(this);
  public final ItemState itemState = new ItemState(table), dispatcher = itemState;
  public final HashMap<EquipSlot, TileSlotTable> tiles = new HashMap<>();
  public EquipSlot slotId;
  public EquipSlot selectedCategory;
  public Widget3 dialogPane = new Widget3(), mainPane = new Widget3();
  public Widget3[] panels = new Widget3[EquipSlot.ALL.length];
  public Button primaryButton = new Button(), secondaryButton = new Button();
  public byte cooldown;
  public Handler handler;

  /** What NotifyRunnable hands the session to; the code doesn't give it. */
  public interface Handler {
    void handle(Session4 session);
  }
}
