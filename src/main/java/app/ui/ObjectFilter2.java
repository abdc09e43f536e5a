/*
 * Single test that decides whether a given object passes.
 */
package app.ui;

public interface ObjectFilter2
{
    boolean evaluate(Object value);
}
