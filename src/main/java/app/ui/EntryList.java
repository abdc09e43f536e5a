/*
 * Iterable wrapper whose iteration goes straight to its own DrawList.
 */
package app.ui;

import java.util.Iterator;

public final class EntryList implements Iterable {

    public final DrawList entries = new DrawList();

    @Override
    public Iterator iterator() {
        return entries.iterator();
    }
}
