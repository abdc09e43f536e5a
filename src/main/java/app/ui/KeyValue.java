/*
 * Holds a name and an arbitrary value, both set once and unchecked.
 */
package app.ui;

/** Immutable (name, value) pair. */
public final class KeyValue {

    public final String name;

    public final Object value;

    public KeyValue(String string, Object obj) {
        this.name = string;
        this.value = obj;
    }
}
