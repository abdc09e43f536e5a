/*
 * A serializable named entry holding an ItemFilter and optional lower and upper Bounds.
 */
package app.ui;

import java.io.Serializable;

public final class LabeledValue implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String name;
    public final ItemFilter value;

    public final Bound lower;
    public final Bound upper;

    public LabeledValue(String name, ItemFilter value, Bound lower, Bound upper) {
        this.name = name;
        this.value = value;
        this.lower = lower;
        this.upper = upper;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final String toString() {
        // A null bound is left out together with its space. For example, name "Price", a value
        // printing "x", no lower and an upper printing "10" gives "Price: x 10".
        return this.name + ": " + this.value.toString() +
                (this.lower == null ? "" : " " + this.lower.toString()) +
                (this.upper == null ? "" : " " + this.upper.toString());
    }

    @Override
    public final int hashCode() {
        // Only name and value go into the hash, so entries that differ only in their bounds hash
        // alike. Both must be non-null here and in toString.
        return this.name.hashCode() ^ this.value.hashCode();
    }
}
