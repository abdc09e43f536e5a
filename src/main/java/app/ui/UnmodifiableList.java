/*
 * Read-only view over an IndexedStore: size, isSet and get pass straight through to the wrapped
 * store, while put always throws UnsupportedOperationException.
 */
package app.ui;

import java.io.Serializable;

public final class UnmodifiableList implements IndexedStore, Serializable {
    private static final long serialVersionUID = -1034234728574286014L;

    public final IndexedStore list;

    public UnmodifiableList(IntMap2 list) {
	this.list = list;
    }

    public int size() {
	return list.size();
    }

    public boolean isSet(int index) {
	return list.isSet(index);
    }

    public Object get(int index) {
	return list.get(index);
    }

    public Object put(int key, Object value) {
	throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object o) {
	// Equality, hashing and text all defer to the wrapped store, so the view reports the same hash
	// and string as the store it wraps.
	return o == this || list.equals(o);
    }

    @Override
    public int hashCode() {
	return list.hashCode();
    }

    @Override
    public String toString() {
	return list.toString();
    }

}
