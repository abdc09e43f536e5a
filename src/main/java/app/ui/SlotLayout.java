package app.ui;

import java.util.ArrayList;

/**
 * The list WorkerTask lays out beside a slot's panel: one row per tile of the slot. The code doesn't give it; the row
 * height is the plainest value, not given by the code.
 */
public class SlotLayout extends Widget3 {
  public static final int ROW_HEIGHT = 20;
  public final Session4 session;
  public final ArrayList<TileSlotTable> items;

  public SlotLayout(Session4 session, ArrayList<TileSlotTable> items) {
    this.session = session;
    this.items = items;
    this.height = items.size() * ROW_HEIGHT;
  }

  /** Only a slot with tiles gets the list. */
  public boolean needsLayout() {
    return !items.isEmpty();
  }
}
