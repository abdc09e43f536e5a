/*
 * Mutable pair of two public fields, printed as first=second; a null field prints as null.
 */
package app.ui;

public final class KeyValuePair<K, V> {
    public K first;
    public V second;

    public KeyValuePair() {
    }

    @Override
    public final String toString() {
        return this.first + "=" + this.second;
    }
}
