/*
 * Holds one mutable value; toString gives the value's own text, or "null" when the value is null.
 */
package app.ui;

/**
 * Simple mutable holder for a value.
 */
public final class ValueHolder {

    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        Object val = this.value;
        if (val == null) {
            return "null";
        }
        return val.toString();
    }
}
