/*
 * Holds a title and a description string under the given parent.
 */
package app.ui;

public final class NamedSource extends StyleHolder {

    public final String description;

    public NamedSource(ItemParent parent, String x, String v) {
        super(parent);
        this.title = x;
        this.description = v;
    }

    public final String title;
}
