/*
 * Keeps one SortableItem per key for an ItemDefinition device, with every map access synchronized
 * on map; dirty records additions until consumeChanged reads and clears it. Lookups return an
 * entry, its order Channel, or a label taken from the device's tags.
 */
package app.ui;

import java.util.HashMap;

public final class DeviceStateTable {
    public final HashMap map = new HashMap();
    public final ItemDefinition device;
    public boolean dirty;

    public DeviceStateTable(final ItemDefinition device){
        this.device = device;
    };

    public final void addEntry(SortableItem field) {
        synchronized (map) {
            map.put(field.key, field);
        }
        dirty = true;
    }

    public final String getName(){
        return device.label;
    }

    public final ItemDefinition getDevice(){
        return device;
    }

    /**
     * Copies the values under the lock, so callers iterate the array without holding the lock; the
     * order follows the HashMap.
     */
    public final SortableItem[] getEntries(){
        SortableItem vA[];
        synchronized (map) {
            vA = (SortableItem[]) map.values().toArray(new SortableItem[0]);
        }
        return vA;
    }

    public final SortableItem getEntry(final CacheKey2 action){
        synchronized(map){
            return (SortableItem)map.get(action);
        }
    }
    public final boolean hasEntry(final CacheKey2 action){
        synchronized (map) {
            return map.containsKey(action);
        }
    }

    public final Channel getMappedCode(final CacheKey2 action){
        synchronized (map) {
            SortableItem mapping = (SortableItem) map.get(action);
            if(mapping != null){
                return mapping.order;
            }
            return null;
        }
    }

    /**
     * An empty tag at code.code falls back to Text.nameOf of code.value.
     */
    public final String getLabel(final Channel code){
        final String name = device.tags[code.code];
        if(!name.isEmpty()){
            return name;
        }
        return Text.nameOf(code.value);
    }

    /**
     * Returns false when no entry exists; otherwise returns the device's matchesMask result for
     * the entry's order and value, leaving the table unchanged.
     */
    public final boolean setEntryValue(final CacheKey2 action, final short value){
      SortableItem m = getEntry(action);
        if(m == null){
            return false;
        }

        return device.matchesMask(m.order, value);
    }

    /**
     * Test-and-clear: returns true once after any number of additions.
     */
    public final boolean consumeChanged(){
        if(dirty){
            dirty = false;
            return true;
        }
        return false;
    }
}
