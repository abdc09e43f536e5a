/*
 * Turns a value and a numeric amount into display text.
 */
package app.ui;

public interface ValueFormatter {
   String format(Object value, double amount);
}
