package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

// Iterable item list with a separate child list, a tag and an index.
public class Reader2 implements Iterable {
    /**
     * Holds ByteSource2 entries; getItem casts on read, so anything else fails there.
     */
    public ArrayList items = new ArrayList();
    /**
     * Final, unlike items, which may be replaced whole.
     */
    public final ArrayList children = new ArrayList();
    public String tag;
    public int index;

    public ByteSource2 getItem(int index) {
        return (ByteSource2) items.get(index);
    }
    
    /** ShapeFactory2's name for getItem. */
    public ByteSource2 readEntry(int index) {
        return getItem(index);
    }

    /** BattleScene's name for getItem. */
    public ByteSource2 getEntry(int index) {
        return getItem(index);
    }

    public int size() { return items.size(); }
    
    @Override
    public Iterator iterator() { return items.iterator(); }
}
