package app.ui;

import java.util.Iterator;

/**
 * The player's saved market searches (GameClient.inventoryLog): the entries by slot, replaced as a
 * whole on every change, and the slots given back by removed entries.
 */
public final class InventoryLog {
    public ByteKeyedMap bindings = new UnmodifiableMap(new IntMap());
    public final ByteSet slots = new ByteSet();

    /** How many saved searches belong to one market mode. */
    public final byte countFor(BlendFactor mode) {
        byte count = 0;
        for (Iterator iterator = this.bindings.values().iterator(); iterator.hasNext(); ) {
            if (((BindingEntry) iterator.next()).mode == mode) {
                count++;
            }
        }
        return count;
    }
}
