/*
 * Single-method predicate that accepts or rejects one int character value.
 */
package app.ui;

public interface CharFilter {
  boolean test(int ch);
}
