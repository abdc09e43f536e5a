/*
 * Installs the command's slot into the session item table under its category, replacing any entry
 * already held for that category. It then publishes the category and sub-id to the session sink,
 * rebuilds the display's item values from the updated table, refreshes the display and signals the
 * done callback, in that order.
 */
package app.ui;

public final class AddItemTask implements Runnable {
    public final Session4 world;
    public final DoneCallback onDone;
    public final ItemCommand command;

    public AddItemTask(ItemCommand command, Session4 world, DoneCallback onDone) {
        this.command = command;
        this.world = world;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        Session4 world = this.world;
        TileSlotTable item = this.command.slot;

        // Replace any existing entry for this category
        if (world.items.contains(item.category)) {
            world.items.remove(item.category);
        }
        ItemTable items = world.items;
        int idx = items.indexOf(item.category);
        items.insertAt(idx, item);

        // Notify send buffer
        Sink sendBuf = world.sink;
        // Both flag bytes are published as zero for every item added here.
        byte type = 0;
        byte stackable = 0;
        sendBuf.publish(stackable, type, item.category, item.subId);

        // Update display
        ItemState displayTable = world.itemState;
        displayTable.itemValues = new MapValues(world.items);
        displayTable.refresh();

        this.onDone.finish();
    }
}
