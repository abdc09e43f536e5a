/*
 * Declares an empty abstract type over ListenerHolder2 that adds no members.
 */
package app.ui;

public abstract class ViewBase extends ListenerHolder2 {}
