/*
 * Runnable that removes one category from a session. It sends a message carrying that category,
 * drops its entry from the session's entries, then gives the dispatcher a fresh EntryHandler over
 * the remaining entries and refreshes it.
 */
package app.ui;

public final class RemoveEntityTask implements Runnable {
   public final TileSlotTable owner;
   public final ItemTableModel request;

   public RemoveEntityTask(ItemTableModel request, TileSlotTable owner) {
      this.request = request;
      this.owner = owner;
   }

   @Override
   public final void run() {
      Session4 session = this.request.owner;
      TileSlotTable slot = this.owner;
      session.sender.send((byte)-1, (byte)0, slot.category, (short)-1);
      session.entries.remove(slot.category);
      ItemState dispatcher = session.dispatcher;
      dispatcher.handler = new EntryHandler(session.entries);
      dispatcher.refresh();
   }
}
