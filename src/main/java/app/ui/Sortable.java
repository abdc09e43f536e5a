package app.ui;

/**
 * An element that {@link AbComparator} orders by the collated text of its sort key.
 */
public interface Sortable {

    String sortKey();
}
