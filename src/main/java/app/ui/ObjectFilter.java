/*
 * Single-method predicate: accept reports whether the given object passes the filter.
 */
package app.ui;

public interface ObjectFilter {
    boolean accept(Object value);
}
