/*
 * A Runnable that gathers the items of a slot's events into a list and builds a SlotLayout from
 * them. When that layout needs laying out, it lays it out and positions it beside the slot's
 * panel.
 */
package app.ui;

import java.util.ArrayList;

public final class WorkerTask implements Runnable {

  public final Session4 owner;
  public final EquipSlot source;

  public WorkerTask(Session4 owner, EquipSlot source) {
    this.owner = owner;
    this.source = source;
  }

  @Override
  public final void run() {
    Session4 session = this.owner;
    EquipSlot slot = this.source;
    ArrayList<TileSlotTable> items = new ArrayList<>();
    new ItemList(slot.events);

    // The loop body is empty: each pass casts the next item to TileSlotTable and adds it in the
    // update clause.
    for (NodeIterator iterator = new NodeIterator(slot.events);
        iterator.hasNext();
        items.add((TileSlotTable) iterator.nextItem())) {
      ;
    }

    SlotLayout layout;
    if ((layout = new SlotLayout(session, items))
        .needsLayout()) {
      layout.layout();
      // The first argument is the panel height plus 10, and the second centres the layout
      // vertically on the panel. Example: panel y 100, panel height 40 and layout height 60 give
      // 100 − 30 + 20 = 90.
      layout.setPosition(
          session.panels[slot.index].getHeight() + 10,
          session.panels[slot.index].y
              - layout.height / 2
              + session.panels[slot.index].height / 2);
    }
  }
}
