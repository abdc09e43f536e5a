/*
 * Holds a HashMap and iterates over its values only, in the map's own order. The flag starts
 * false.
 */
package app.ui;

import java.util.HashMap;
import java.util.Iterator;

public final class MapValueList implements Iterable {

    public final HashMap valueMap;
    public boolean flag;

    public MapValueList() {
        this.valueMap = new HashMap<>();
        this.flag = false;
    }
    @Override
    public final Iterator iterator() {
        return this.valueMap.values().iterator();
    }
}
