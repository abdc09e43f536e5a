package app.ui;

import java.util.Comparator;

/**
 * Orders KeyedItem values by their keys; any other type throws ClassCastException.
 */
public final class ByKeyComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        KeyedItem element0 = (KeyedItem)obj1;
        KeyedItem element1 = (KeyedItem)obj2;
        return element0.getKey().compareTo(element1.getKey());
    }
}
