/*
 * Predicate that decides whether a single int value is accepted.
 */
package app.ui;

public interface CodePointFilter2 {
	boolean accepts(int value);
}
