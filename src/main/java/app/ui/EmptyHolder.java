/*
 * Declares a final class with no members, so instances carry no state.
 */
package app.ui;

public final class EmptyHolder {}
