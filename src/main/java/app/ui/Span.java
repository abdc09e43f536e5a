/*
 * Holds two public mutable int fields and has no behaviour.
 */
package app.ui;

public final class Span {
    public int b, e;
}
